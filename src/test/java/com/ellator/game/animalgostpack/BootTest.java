package com.ellator.game.animalgostpack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The boot jobs played from the start with the game's own input (taps on the screens' own buttons, the back key). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BootTest {

    /** A fresh process (statics live on between tests in one JVM); agreed = the terms were agreed earlier. */
    static void freshStart(boolean agreed) {
        Arrays.fill(Applet.cData, (byte) 0);
        Applet.cData[48] = (byte) (agreed ? 2 : 0);
        Play.start();
        Play.frames(40);
        Play.tap(360, 640);                 // age notice: any tap after 30 ticks
        Play.frames(30);
    }

    @Test
    public void termsAgreedThenThemaSelectAndAgreementKept() {
        freshStart(false);
        assertEquals(25, Applet.getActiveCanvasId());
        Play.tap(520, 1210);                // "모두동의" checks both boxes
        Play.frames(10);
        assertEquals(25, Applet.getActiveCanvasId());
        Play.tap(520, 1210);                // "확인" agrees and saves
        Play.frames(40);
        assertEquals(2, Applet.getActiveCanvasId());
        Play.frames(120);                   // logo, then thema select under the money refill notice
        Play.tap(360, 640);
        Play.frames(30);
        assertEquals(4, Applet.getActiveCanvasId());

        // a new start reads the saved agreement back: the age notice leads to the logo, not the terms
        freshStart(false);
        assertEquals(2, Applet.cData[48]);
        assertEquals(2, Applet.getActiveCanvasId());
    }

    @Test
    public void screenOpenedFromMainMenuClosesBackToIt_BackKeyToThemaWithItsArrivalChecks() {
        freshStart(true);
        Play.frames(160);                   // logo, thema select
        Play.tap(360, 640);                 // closes the money refill notice
        Play.frames(30);
        Play.tap(360, 260);                 // the dog thema card (selected from the start)
        Play.frames(60);
        assertEquals(5, Applet.getActiveCanvasId());
        Play.tap(390, 1220);                // options button of the bottom bar
        Play.frames(40);
        assertEquals(8, Applet.getActiveCanvasId());
        Play.tap(620, 1210);                // the options' own close button
        Play.frames(40);
        assertEquals(5, Applet.getActiveCanvasId());
        Play.key(android.view.KeyEvent.KEYCODE_BACK);   // back on the main menu: thema select
        Play.frames(40);
        // this arrival's checks: the daily enter bonus (19) and over it the first-visit gift notice (41)
        assertEquals(41, Applet.getActiveCanvasId());
        Play.tap(360, 640);
        Play.frames(30);
        assertEquals(19, Applet.getActiveCanvasId());
        Play.key(android.view.KeyEvent.KEYCODE_BACK);
        Play.frames(30);
        assertEquals(4, Applet.getActiveCanvasId());
    }
}
