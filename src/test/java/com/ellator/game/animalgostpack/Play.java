package com.ellator.game.animalgostpack;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ellator.game.animalgostpack.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the Android host. It launches mainActivity, lets the game's own loop run on the
 * main looper, feeds it the lines of the file named by -Dplay (tap X Y, key N, wait FRAMES, shot NAME) through the
 * activity's own input methods, and writes each shot of the game's back buffer to target/play/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Play {

    public static ActivityController<mainActivity> controller;
    public static mainActivity activity;

    /** Launches mainActivity; the game's random numbers start from a fixed seed, so a run can be repeated. */
    public static void start() {
        try {
            java.lang.reflect.Field random = com.ellator.game.animalgostpack.lib.ClbUtil.class.getDeclaredField("random");
            random.setAccessible(true);
            ((java.util.Random) random.get(null)).setSeed(1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(mainActivity.class).setup();
        activity = controller.get();
    }

    /** Start, tap past the age notice, agree to the terms (first press checks both boxes), land on theme select. */
    public static void boot() {
        start();
        frames(40);
        tap(360, 640);
        frames(60);
        if (Applet.getActiveCanvasId() == 25) {
            tap(520, 1210);
            frames(10);
            tap(520, 1210);
        }
        frames(200);
    }

    /** From theme select: close the arrival popup, tap the theme's card twice, reach the main menu. */
    public static void menu(int theme) {
        tap(360, 640);
        frames(20);
        int y = 260 + 350 * theme;
        tap(360, y);
        frames(10);
        tap(360, y);
        frames(60);
        assertEquals(5, Applet.getActiveCanvasId());
    }

    /** Taps the middle of the active screen's button for key (and param). */
    public static void tapKey(int key, int param) {
        for (int n = 0; n < 600; n++, frames(1))
            for (int i = 0; i < TouchScreen.button_count; i++) {
            TouchScreen.TouchButton b = TouchScreen.mButton[i];
            if (b.key == key && b.param_2 == param) { tap(b.x + b.w / 2, b.y + b.h / 2); return; }
        }
        StringBuilder k = new StringBuilder();
        for (int i = 0; i < TouchScreen.button_count; i++) k.append(TouchScreen.mButton[i].key).append('/').append(TouchScreen.mButton[i].param_2).append(' ');
        fail("no button " + key + "/" + param + " on screen " + Applet.getActiveCanvasId() + ": " + k);
    }

    /** From the main menu: the start button, into a match. */
    public static void match() {
        tap(650, 1202);
        frames(200);
        assertEquals(50, Applet.getActiveCanvasId());
    }


    /** Lets the host run the game's loop for n frames of about 33 ms. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
    }

    public static void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(2);
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 66, MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    public static void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        frames(1);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    public static void shot(String name) throws Exception {
        File dir = new File("target/play");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            Graph.backBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void play() throws Exception {
        start();
        for (String line : Files.readAllLines(new File(System.getProperty("play")).toPath())) {
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
                case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "key": key(Integer.parseInt(w[1])); break;
                case "wait": frames(Integer.parseInt(w[1])); break;
                case "shot": shot(w[1]); break;
                default: break;
            }
        }
    }
}
