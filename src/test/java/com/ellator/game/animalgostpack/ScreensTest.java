package com.ellator.game.animalgostpack;

import com.ellator.game.animalgostpack.canvas.data.View_Donate;
import com.ellator.game.animalgostpack.canvas.data.View_EnterBonus;
import com.ellator.game.animalgostpack.canvas.data.View_MainMenuManager_Aqua;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.TempCompensation;
import com.ellator.game.animalgostpack.game.SkillBox;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The menu boxes and popups, each opened from its entry in the running game and checked in what it saves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {

    /**
     * Fresh install to the theme screen: age notice, terms (agreed already when an earlier test left cData so), the
     * empty purse refilled (notice 41/3 closed).
     */
    static void bootToThemes() {
        Play.start();
        boolean refilled = false;
        for (int i = 0; i < 40 && !(refilled && Applet.getActiveCanvasId() == 4); i++) {
            int id = Applet.getActiveCanvasId();
            if (id == 1 || id == 41) {
                refilled |= id == 41;
                Play.tap(360, 640);
            } else if (id == 25)
                Play.tap(520, 1210);
            Play.frames(20);
        }
        assertEquals(4, Applet.getActiveCanvasId());
        assertEquals(20000L, CharacterManager.defaultHeroData.GetMoney());
    }

    /** The first arrival on the theme screen with money stamps the day (bonus 19) under the first-run notice 41/16. */
    @Test
    public void enterBonusStampsTheDayAndSaves() {
        bootToThemes();
        long money = CharacterManager.defaultHeroData.GetMoney();
        // album by animal and its close button: the theme screen is entered again
        Play.tap(70, 1220);
        Play.frames(40);
        Play.tap(620, 1110);
        Play.frames(40);
        // the first-run notice 41/16 comes up over the bonus
        for (int i = 0; i < 3 && Applet.getActiveCanvasId() == 41; i++) {
            Play.tap(360, 640);
            Play.frames(5);
        }
        assertEquals(19, Applet.getActiveCanvasId());
        assertEquals(1, Applet.enterBonus.GetDays());
        assertEquals(money + View_EnterBonus.bonus[2], CharacterManager.defaultHeroData.GetMoney());

        Play.start();
        assertEquals(ClbUtil.GetCurrentDayTime(1), Applet.enterBonus.GetLastDay());
        assertEquals(1, Applet.enterBonus.GetTotalDays());
        assertEquals(money + View_EnterBonus.bonus[2], CharacterManager.defaultHeroData.GetMoney());
    }

    /** Donate: popup 40/13 answered no changes nothing; yes takes the money, pays coins, shows 41/14 and saves. */
    @Test
    public void donateThroughYesNoPopup() throws Exception {
        bootToThemes();
        CharacterManager.defaultHeroData.SetMoney(1000000L);
        int coins = CharacterManager.defaultHeroData.GetCoinCnt();
        Play.tap(610, 35);
        Play.frames(30);
        assertEquals(20, Applet.getActiveCanvasId());
        Play.tap(560, 295);
        Play.frames(10);
        assertEquals(40, Applet.getActiveCanvasId());
        Play.shot("donate-popup");
        Play.tap(510, 682);
        Play.frames(10);
        assertEquals(20, Applet.getActiveCanvasId());
        assertEquals(1000000L, CharacterManager.defaultHeroData.GetMoney());

        Play.tap(560, 295);
        Play.frames(10);
        Play.tap(210, 682);
        Play.frames(10);
        assertEquals(41, Applet.getActiveCanvasId());
        Play.shot("donate-done");
        long paid = View_Donate.donateMoney[0];
        assertEquals(1000000L - paid, CharacterManager.defaultHeroData.GetMoney());
        assertEquals(coins + View_Donate.compansationCnt[0], CharacterManager.defaultHeroData.GetCoinCnt());

        Play.start();
        assertEquals(paid, Applet.donate.GetDonateMoneyTotal());
        assertEquals(1, Applet.donate.GetDonateCnt(0));
        assertTrue(Applet.donate.CheckDonateTime() > 0);
        assertEquals(1000000L - paid, CharacterManager.defaultHeroData.GetMoney());
    }

    /** A gift GameWorks put in the message box (13): its take button pays it, and the emptied box is saved. */
    @Test
    public void takenGiftPaysAndSaves() {
        bootToThemes();
        // as GameWorks.UpdateResult adds a reached step's reward: one of every play item
        Applet.messageBox.gift.AddGift(0, (short) TempCompensation.KIND_ITEM_ALL, (short) 0, (short) 1, 5, "");
        Applet.SaveFile(8, 0, 0);
        int items = Applet.itemBox.GetItemContents(3);
        Play.tap(290, 1220);
        Play.frames(30);
        assertEquals(13, Applet.getActiveCanvasId());
        Play.tap(540, 320);
        Play.frames(5);
        assertEquals(0, Applet.messageBox.gift.GetListCnt());
        assertEquals(items + 1, Applet.itemBox.GetItemContents(3));

        Play.start();
        assertEquals(0, Applet.messageBox.gift.GetListCnt());
        assertEquals(items + 1, Applet.itemBox.GetItemContents(3));
    }

    /** The item shop (7) as ItemBox opens it for a used-up item: a buy row pays coins through gameNet.CashBuyApply. */
    @Test
    public void shopBuysItemsWithCoins() {
        bootToThemes();
        CharacterManager.defaultHeroData.SetCoinCnt(1000);
        Applet.itemBox.SetItemContents(2, (short) 0);
        Applet.SetChiper(5, 2);
        Applet.changeNextScreenDirect(7, 1, 0, 0);
        Play.frames(30);
        assertEquals(7, Applet.getActiveCanvasId());
        Play.tap(540, 600);
        Play.frames(5);
        int price = SkillBox.CASH_GAMEITEM_MONEY[2][0];
        assertEquals(1000 - price, CharacterManager.defaultHeroData.GetCoinCnt());
        assertEquals(SkillBox.CASH_GAMITEM_CNT[0], Applet.itemBox.GetItemContents(2));

        Play.start();
        assertEquals(1000 - price, CharacterManager.defaultHeroData.GetCoinCnt());
        assertEquals(SkillBox.CASH_GAMITEM_CNT[0], Applet.itemBox.GetItemContents(2));
    }

    /** A broke hero's PLAY on the main menu gives notice 41/3: a tap closes it with the refill, and PLAY starts. */
    @Test
    public void brokeNoticeRefillsOnATap() {
        Play.boot();
        Play.menu(0);
        CharacterManager.defaultHeroData.SetMoney(0);
        Play.tap(650, 1202);
        Play.frames(30);
        assertEquals(41, Applet.getActiveCanvasId());
        Play.tap(360, 640);
        Play.frames(30);
        assertEquals(5, Applet.getActiveCanvasId());
        assertEquals(20000L, CharacterManager.defaultHeroData.GetMoney());
        Play.match();
    }

    /** The sea map (aqua main menu): a tap on the creature that offers a gift pays its coins and starts the cool-down. */
    @Test
    public void seaMapCreaturePaysItsGift() {
        Play.boot();
        Play.menu(2);
        View_MainMenuManager_Aqua map = Applet.mainmenuAqua;
        View_MainMenuManager_Aqua.MAP_OBJ o = null;
        for (View_MainMenuManager_Aqua.MAP_OBJ m : map.mapObj) if (m.gift >= 0) o = m;
        assertTrue(o != null);
        int coins = CharacterManager.defaultHeroData.GetCoinCnt();
        // just above the creature's base, drawn at the map point (map y grows upwards)
        Play.tap(Graph.lcd_cw + o.PosX(), Graph.lcd_h - o.PosY() + TouchScreen.mTouchArea[0].touchDragMove.y - 20);
        Play.frames(60);
        assertEquals(-1, o.gift);
        assertTrue(CharacterManager.defaultHeroData.GetMapRewardTime() > 0);
        assertEquals(coins + View_MainMenuManager_Aqua.GIFT_COIN_CNT, CharacterManager.defaultHeroData.GetCoinCnt());
    }
}
