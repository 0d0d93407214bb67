package com.ellator.game.animalgostpack.data;

/**
 * Server message poll (netManager.netData). Entering the main menu asks for new messages when a
 * request is due; this build has no message server, so a request brings nothing.
 */
public class NetData {
    public void CheckMsgRequestTime() {
    }
}
