package com.ellator.game.animalgostpack.lib;

/** A screen vertex of a card quad; the game only allocates them. */
public class stScreenVertex {
}
