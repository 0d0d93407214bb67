/*
 * Three Robolectric tests call engine helpers directly, without booting the game. They cover
 * ClbUtil's cipher pack and unpack pairs, a ClbRms record written, closed and read back, and the
 * value KeyAniManager returns when painting a clip container. The record and clip tests set
 * Applet.context to the Robolectric application before calling into ClbRms or ClbLoader.
 */
package com.ellator.game.animalgostpack.lib;

import com.ellator.game.animalgostpack.Applet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Engine rules the boot jobs rest on: value packing, the record store, the end of a one-shot clip. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    @Test
    public void packingRoundTripsEveryWidth() {
        int k = Applet.testValue;
        // Each width's minimum and maximum are included, so the narrowing casts wrap: 32767 cast
        // to byte is -1. Every round trip is compared with the same cast.
        for (long v : new long[] { 0, 1, -1, 2, 127, -128, 32767, -32768, Integer.MAX_VALUE, Integer.MIN_VALUE,
                Long.MAX_VALUE, Long.MIN_VALUE, 20000 }) {
            assertEquals((byte) v, ClbUtil.GetUnpackValueCipher(k, ClbUtil.PackValueCipher(k, (byte) v)));
            assertEquals((short) v, ClbUtil.GetUnpackValueCipher(k, ClbUtil.PackValueCipher(k, (short) v)));
            assertEquals((int) v, ClbUtil.GetUnpackValueCipher(k, ClbUtil.PackValueCipher(k, (int) v)));
            assertEquals(v, ClbUtil.GetUnpackValueCipher(k, ClbUtil.PackValueCipher(k, v)));
            // Index 1 of a six-byte array checks the array packing at a non-zero offset.
            byte[] a = new byte[6];
            ClbUtil.SetPackCipherByArrayIndex4(k, a, 1, (int) v);
            assertEquals((int) v, ClbUtil.GetUnpackCipherByArrayIndex4(k, a, 1));
        }
    }

    @Test
    public void recordSurvivesCloseAndReopen() {
        Applet.context = RuntimeEnvironment.getApplication();
        // Opening with false fails while nothing has been written. The later open with false must
        // then succeed, which shows that close kept the record.
        assertFalse(ClbRms.open("EngineTestRec", false, 64));
        assertTrue(ClbRms.open("EngineTestRec", true, 64));
        ClbRms.writeByte(2);
        ClbRms.writeInt(-123456);
        ClbRms.writeLong(Long.MIN_VALUE + 7);
        ClbRms.writeByteArray(new byte[] { 9, 8, 7 }, 0, 3);
        ClbRms.close();
        assertTrue(ClbRms.open("EngineTestRec", false, 64));
        // Values come back in the order and widths they were written.
        assertEquals(2, ClbRms.readByte());
        assertEquals(-123456, ClbRms.readInt());
        assertEquals(Long.MIN_VALUE + 7, ClbRms.readLong());
        byte[] b = new byte[3];
        ClbRms.readByteArray(b, 0, 3);
        ClbRms.close();
        assertEquals(7, b[2]);
    }

    @Test
    public void oneShotClipReportsItsEndAndLoopingClipNever() {
        Applet.context = RuntimeEnvironment.getApplication();
        Graph.ApplyScreenSizeRatio();
        AniContainer once = ClbLoader.CreateAniContainer(10403);     // one clip of 7 ticks, plays once
        AniContainer loop = ClbLoader.CreateAniContainer(10400);     // one looping clip of 16 ticks
        // For the 7-tick one-shot clip, tick 6 returns 0, while tick 7, the first past its end,
        // and tick 50 return a positive value. The looping clip returns 0 even at tick 50, past
        // its 16 ticks.
        assertEquals(0, KeyAniManager.Paint_OP_Container_Ani(once, 6, 360, 640, 0, 100, 100, 0, 0, null));
        assertTrue(KeyAniManager.Paint_OP_Container_Ani(once, 7, 360, 640, 0, 100, 100, 0, 0, null) > 0);
        assertTrue(KeyAniManager.Paint_OP_Container_Ani(once, 50, 360, 640, 0, 100, 100, 0, 0, null) > 0);
        assertEquals(0, KeyAniManager.Paint_OP_Container_Ani(loop, 50, 360, 640, 0, 100, 100, 0, 0, null));
    }
}
