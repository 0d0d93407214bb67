package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.gostop.Game_Gostop;
import com.ellator.game.animalgostpack.game.gostop.ItemBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static com.ellator.game.animalgostpack.Play.*;
import static org.junit.Assert.*;

/** Play items in a running match: the item box (16) from the match's item button, the shop (7), the reward box (18). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ItemsTest {

    /** Into a match, then on to the hero's card choice, where the item button is live. */
    static Game_Gostop matchTurn() {
        boot();
        menu(0);
        match();
        tapKey(14, 0);
        Game_Gostop g = GameMain.gameGostop;
        heroTurn(g);
        return g;
    }

    /** Runs the match on (go on a go/stop ask) until the hero chooses a card. */
    static void heroTurn(Game_Gostop g) {
        for (int i = 0; i < 900 && !(g.m_CurrentPro == 50 && g.m_CurPlayer == 0 && g.m_PlayState == 15
                && g.bCardSelectPrepareOk && g.powerItemApply == -1); i++) {
            if (g.m_CurPlayer == 0 && g.m_PlayState >= 50 && g.m_PlayState < 54) tap(240, 520);
            frames(1);
        }
        assertEquals(15, g.m_PlayState);
    }

    static void openBox() {
        tapKey(12, 0);
        frames(30);
        assertEquals(16, Applet.getActiveCanvasId());
    }

    @Test
    public void noItemLeftLeadsToShopAndTheBoughtItemIsUsedAndSaved() {
        Game_Gostop g = matchTurn();
        ItemBox box = Applet.itemBox;
        int peek = ItemBox.ITEM_KIND_VIEW_SECRET;
        box.SetItemContents(peek, (short) 0);
        CharacterManager.defaultHeroData.AddCoinCnt(1000);
        long coins = CharacterManager.defaultHeroData.GetCoinCnt();
        openBox();
        tapKey(1, peek);                      // none left: the shop for this item
        frames(30);
        assertEquals(7, Applet.getActiveCanvasId());
        tapKey(16, 0);                        // buy 5 with coins
        frames(20);
        assertEquals(5, box.GetItemContents(peek));
        assertEquals(coins - 220, CharacterManager.defaultHeroData.GetCoinCnt());
        tapKey(17, 0);                        // the thanks message, then close the shop
        frames(20);
        tapKey(17, 0);
        frames(40);
        assertEquals(16, Applet.getActiveCanvasId());
        tapKey(1, peek);                      // use it: the box closes, the deck's next card and the enemy hand show
        frames(30);
        assertEquals(50, Applet.getActiveCanvasId());
        assertEquals(4, box.GetItemContents(peek));
        assertEquals(1, box.stackCardTurnView);
        assertEquals(1, box.enemyCardView);
        box.SetItemContents(peek, (short) 9); // the use was saved
        assertTrue(Applet.LoadFile(15, 0, 0));
        assertEquals(4, box.GetItemContents(peek));
        frames(60);
        heroTurn(g);
        openBox();
        tapKey(1, peek);                      // once a match: refused, nothing spent
        frames(10);
        assertEquals(ItemBox.STATE_ERROR, box.runState);
        assertEquals(ItemBox.ERROR_ALREADY_USE, box.mError);
        assertEquals(4, box.GetItemContents(peek));
    }

    @Test
    public void stealsTakeTheEnemysCardsARefusedItemKeepsItsCountAndNoAdPaysNothing() {
        Game_Gostop g = matchTurn();
        ItemBox box = Applet.itemBox;
        for (int k = 0; k < ItemBox.ITEM_KIND_MAXNUM; k++) box.SetItemContents(k, (short) 2);
        // a steal of a kind the enemy has not taken: an error, the item is kept
        int[] group = {5, 0, 1, 2, 3};
        int k = 0;
        while (g.m_Player[1].GetCardCount(group[k]) > 0) k++;
        openBox();
        tapKey(1, k);
        frames(10);
        assertEquals(ItemBox.STATE_ERROR, box.runState);
        assertEquals(2, box.GetItemContents(k));
        tapKey(17, 0);
        frames(10);
        // the reward box: no ad loads, so watching tells so and pays nothing
        int all = box.GetHasAllItemCnt();
        tapKey(10, 0);
        frames(30);
        assertEquals(18, Applet.getActiveCanvasId());
        tapKey(16, 0);
        frames(10);
        assertEquals(1, Applet.noticeStringCount);
        tapKey(17, 0);
        frames(30);
        assertEquals(16, Applet.getActiveCanvasId());
        assertEquals(all, box.GetHasAllItemCnt());
        tapKey(17, 0);
        frames(30);
        assertEquals(50, Applet.getActiveCanvasId());
        // play on until the enemy has taken a pee, then steal pees
        for (int t = 0; t < 8 && g.m_Player[1].GetCardCount(8) == 0; t++) {
            tapKey(1, 0);
            frames(60);
            heroTurn(g);
        }
        int enemy = g.m_Player[1].GetCardCount(9), hero = g.m_Player[0].GetCardCount(9);
        openBox();
        tapKey(1, ItemBox.ITEM_KIND_STEAL_3_PEE);
        frames(120);
        int taken = enemy - g.m_Player[1].GetCardCount(9);
        assertTrue(taken > 0);
        assertEquals(hero + taken, g.m_Player[0].GetCardCount(9));
        assertEquals(1, box.GetItemContents(ItemBox.ITEM_KIND_STEAL_3_PEE));
    }
}
