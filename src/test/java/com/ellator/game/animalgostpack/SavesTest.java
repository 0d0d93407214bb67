package com.ellator.game.animalgostpack;

import android.content.Intent;

import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameCharInfo_Woman;
import com.ellator.game.animalgostpack.game.GameMain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import static com.ellator.game.animalgostpack.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Every save file read back after a restart; the option screen's intents, push setting and cloud buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SavesTest {

    /** Writes every file id the game writes (4 for each character, 20 for each thema) and returns the records. */
    static Map<String, String> saveAll() throws Exception {
        for (int id = 0; id <= 19; id++)
            Applet.SaveFile(id, 0, 0);
        for (int i = 0; i < CharacterManager.CHAR_MAXNUM; i++)
            Applet.SaveFile(4, i, 0);
        for (int t = 0; t < 4; t++)
            Applet.SaveFile(20, t, 0);
        Map<String, String> m = new TreeMap<>();
        for (File f : Applet.context.getFilesDir().listFiles())
            if (f.isFile()) m.put(f.getName(), Arrays.toString(Files.readAllBytes(f.toPath())));
        return m;
    }

    /** What lives on in statics between two starts in one JVM, back to a fresh install's values (also for the next tests). */
    @After
    public void wipe() {
        Arrays.fill(Applet.gameData, (byte) 0);
        Arrays.fill(Applet.cData, (byte) 0);
        CharacterManager.defaultHeroData.Initialize();
        CharacterManager.defaultHeroData.count_go_7_over = 0;
        for (int i = 0; i < 4; i++) CharacterManager.character[i].charInfo.Initialize();
        GameMain.gameGostop.m_PushCnt = 0;
        GameMain.gameGostop.m_GameResultMoneyArr[2] = 0;
        Applet.refreshIndex = 0;
    }

    /** A restart with the statics wiped first, so only the files bring the state back. */
    void restart() {
        wipe();
        start();
        frames(10);
    }

    @Test
    public void everySaveFileReadsBackAfterRestart() throws Exception {
        Play.boot();                      // the boot stamps the enter bonus (16), day quest (12), purchase day (10)
        Applet.donate.ApplyReard(0);          // each of these saves its own files: 3, 17
        Applet.purchaseData.ApplyPurchase(3300);          // 10
        Applet.netManager.adControl.ApplyRewardVideo();   // 13
        long coins = CharacterManager.defaultHeroData.GetCoinCnt();
        long donated = Applet.donate.GetDonateMoneyTotal();
        restart();
        assertEquals(coins, CharacterManager.defaultHeroData.GetCoinCnt());
        assertEquals(donated, Applet.donate.GetDonateMoneyTotal());
        assertEquals(1, Applet.purchaseData.GetPurchaseCnt());
        assertEquals(1, Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt());

        Applet.messageBox.gift.AddGift(0, (short) 1, (short) 2, (short) 3, 5, "친구");
        Applet.works.SetWorksStep(2, (byte) 2);
        Applet.stepQuest.SetStepLevel(2);
        Applet.gosQuest.SetStepLevel(3);
        Applet.gosMission.SetSuccessTotal(4);
        Applet.slotManager_anim.SetAnimalPreCnt(6, 3);
        Applet.itemBox.SetItemContents(9, (short) 4);
        GameMain.gameGostop.m_PushCnt = 2;
        GameMain.gameGostop.m_GameResultMoneyArr[2] = 12345;
        CharacterManager.character[3].charInfo.SetMoney(98765);
        ((GameCharInfo_Woman) CharacterManager.character[3].charInfo).allin_day = 9;
        CharacterManager.defaultHeroData.count_go_7_over = 5;    // the hero record's last field
        Applet.themaManager.SetData(2, 5, 17);
        Applet.gameData[20] = 100;
        Applet.refreshIndex = 1;
        Map<String, String> saved = saveAll();
        restart();

        assertEquals(5, CharacterManager.defaultHeroData.count_go_7_over);
        assertEquals(98765, CharacterManager.character[3].charInfo.GetMoney());
        assertEquals(9, ((GameCharInfo_Woman) CharacterManager.character[3].charInfo).allin_day);
        assertEquals(1, Applet.messageBox.gift.GetListCnt());
        assertEquals(2, Applet.stepQuest.GetStepLevel());
        assertEquals(3, Applet.gosQuest.GetStepLevel());
        assertEquals(4, Applet.gosMission.GetSuccessTotal());
        assertEquals(3, Applet.slotManager_anim.GetAnimalPreCnt(6));
        assertEquals(4, Applet.itemBox.GetItemContents(9));
        assertEquals(12345, GameMain.gameGostop.m_GameResultMoneyArr[2]);
        assertEquals(17, Applet.themaManager.GetData(2, 5));
        assertEquals(100, Applet.gameData[20]);
        assertEquals(1, Applet.refreshIndex);
        // each record the restarted game writes again is the record it read: the readers mirror the writers
        Map<String, String> again = saveAll();
        for (String name : saved.keySet())
            assertEquals(name, saved.get(name), again.get(name));
    }

    @Test
    public void optionMailPrivacyPushAndCloudButtons() {
        Play.boot();
        Play.menu(0);
        tap(390, 1220);                       // options
        frames(40);
        assertEquals(8, Applet.getActiveCanvasId());

        Play.tapKey(1, 0);                // mail: a chooser over a mail to send
        frames(5);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        Play.tapKey(2, 0);                // privacy page
        frames(5);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_kr), page.getDataString());

        // cloud load, signed out: sign-in is tried and fails, the popup closes back to the options
        Play.tapKey(4, 1);
        frames(30);
        assertEquals(40, Applet.getActiveCanvasId());
        key(23);
        frames(30);
        assertEquals(8, Applet.getActiveCanvasId());

        // push (key 8, no button on this screen): off, and kept across a restart
        assertEquals(1, Applet.netManager.GetPushRecieve());
        TouchScreen.paramStore = 0;
        Applet.keyPressed(8, 0);
        frames(5);
        assertEquals(0, Applet.netManager.GetPushRecieve());
        start();
        assertEquals(0, Applet.netManager.GetPushRecieve());
    }
}
