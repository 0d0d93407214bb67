package com.ellator.game.animalgostpack.lib;

import java.util.Calendar;
import java.util.Random;

/**
 * Engine utilities: value packing, random numbers, date/time, resource paths, array helpers.
 */
public class ClbUtil {

	private static final Random random = new Random();

	//----- value packing: every value is stored XOR-ed with a mask taken from the key, so
	// unpacking with the same key gives the value back exactly; the packed form of 0 is the mask.
	private static byte maskB(int key)	{ return (byte)(key ^ (key >>> 8) ^ 0x5A); }
	private static short maskS(int key)	{ return (short)(key ^ (key >>> 16) ^ 0x5A3C); }
	private static int maskI(int key)	{ return key ^ 0x5A3C96E1; }
	private static long maskL(int key)	{ return ((long)maskI(key) << 32) | (~key & 0xffffffffL); }

	public static byte PackValueCipher(int key, byte v)		{ return (byte)(v ^ maskB(key)); }
	public static short PackValueCipher(int key, short v)	{ return (short)(v ^ maskS(key)); }
	public static int PackValueCipher(int key, int v)		{ return v ^ maskI(key); }
	public static long PackValueCipher(int key, long v)		{ return v ^ maskL(key); }

	public static byte GetUnpackValueCipher(int key, byte v)	{ return (byte)(v ^ maskB(key)); }
	public static short GetUnpackValueCipher(int key, short v)	{ return (short)(v ^ maskS(key)); }
	public static int GetUnpackValueCipher(int key, int v)		{ return v ^ maskI(key); }
	public static long GetUnpackValueCipher(int key, long v)	{ return v ^ maskL(key); }

	public static byte GetUnpackCipherByArrayIndex(int key, byte[] a, int i)			{ return GetUnpackValueCipher(key, a[i]); }
	public static void SetPackCipherByArrayIndex(int key, byte[] a, int i, byte v)		{ a[i] = PackValueCipher(key, v); }
	public static short GetUnpackCipherByShortArrayIndex(int key, short[] a, int i)		{ return GetUnpackValueCipher(key, a[i]); }
	public static void SetPackCipherByShortArrayIndex(int key, short[] a, int i, short v)	{ a[i] = PackValueCipher(key, v); }
	public static int GetUnpackCipherByIntArrayIndex(int key, int[] a, int i)			{ return GetUnpackValueCipher(key, a[i]); }
	public static void SetPackCipherByIntArrayIndex(int key, int[] a, int i, int v)		{ a[i] = PackValueCipher(key, v); }
	public static long GetUnpackCipherByLongArrayIndex(int key, long[] a, int i)		{ return GetUnpackValueCipher(key, a[i]); }
	public static void SetPackCipherByLongArrayIndex(int key, long[] a, int i, long v)	{ a[i] = PackValueCipher(key, v); }

	/** An int kept in the four bytes a[pos..pos+3] (big-endian), each byte packed like a byte value. */
	public static int GetUnpackCipherByArrayIndex4(int key, byte[] a, int pos) {
		int v = 0;
		for (int k = 0; k < 4; k++) v = (v << 8) | (GetUnpackValueCipher(key, a[pos + k]) & 0xff);
		return v;
	}
	public static void SetPackCipherByArrayIndex4(int key, byte[] a, int pos, int v) {
		for (int k = 0; k < 4; k++) a[pos + k] = PackValueCipher(key, (byte)(v >>> (24 - 8 * k)));
	}

	/** Fills count elements from start with the packed form of value. */
	public static void PackCipherArrayMemset(int key, byte[] a, int value, int start, int count) {
		java.util.Arrays.fill(a, start, start + count, PackValueCipher(key, (byte)value));
	}
	public static void PackCipherShortArrayMemset(int key, short[] a, int value, int start, int count) {
		java.util.Arrays.fill(a, start, start + count, PackValueCipher(key, (short)value));
	}
	public static void PackCipherIntArrayMemset(int key, int[] a, int value, int start, int count) {
		java.util.Arrays.fill(a, start, start + count, PackValueCipher(key, value));
	}
	public static void PackCipherLongArrayMemset(int key, long[] a, long value, int start, int count) {
		java.util.Arrays.fill(a, start, start + count, PackValueCipher(key, value));
	}

	//----- random numbers
	/** 0 .. n-1 (0 when n <= 0). */
	public static int Rand(int n) { return n > 0 ? random.nextInt(n) : 0; }
	/** a .. b inclusive, in either order. */
	public static int Rand_2(int a, int b) {
		int lo = Math.min(a, b), hi = Math.max(a, b);
		return lo + (int)(random.nextDouble() * ((long)hi - lo + 1));
	}

	//----- time
	public static long CurrentTimeMs() { return System.currentTimeMillis(); }
	/** 1 day of month, 2 month (1..12), 3 hour of day (0..23), 4 minute, 5 second, other: year. */
	public static int GetCurrentDayTime(int field) {
		Calendar c = Calendar.getInstance();
		switch (field) {
			case 1: return c.get(Calendar.DAY_OF_MONTH);
			case 2: return c.get(Calendar.MONTH) + 1;
			case 3: return c.get(Calendar.HOUR_OF_DAY);
			case 4: return c.get(Calendar.MINUTE);
			case 5: return c.get(Calendar.SECOND);
		}
		return c.get(Calendar.YEAR);
	}

	//----- resource paths (relative to the app's assets)
	public static String DirectoryCombine(String dir, String file) {
		if (dir == null || dir.length() == 0) return file;
		return dir.endsWith("/") ? dir + file : dir + "/" + file;
	}
	/** The path ClbLoader opens in the assets: a relative path under the assets root. */
	public static String DirectoryCombine_FullPath(String path) {
		while (path.startsWith("/")) path = path.substring(1);
		return path;
	}

	//----- game helpers
	/** base doubled n times. */
	public static int GetDoubleCnt(int n, int base) { return n > 0 ? base << n : base; }
	/** base multiplied by perMulty n times. */
	public static int GetDoubleXXCnt(int n, int perMulty, int base) {
		for (int i = 0; i < n; i++) base *= perMulty;
		return base;
	}

	public static int Distance2D(int x1, int y1, int x2, int y2) {
		double dx = x2 - x1, dy = y2 - y1;
		return (int)Math.sqrt(dx * dx + dy * dy);
	}

	public static boolean CollisionRectPoint(int rx, int ry, int rw, int rh, int px, int py) {
		return px >= rx && px < rx + rw && py >= ry && py < ry + rh;
	}
	/** The rect placed by its anchor point (rx, ry) in the engine's convention: 0 left/top, 1 centre, 2 right/bottom. */
	public static boolean CollisionRectPoint(int rx, int ry, int rw, int rh, int px, int py, int ax, int ay) {
		return CollisionRectPoint(rx - rw * ax / 2, ry - rh * ay / 2, rw, rh, px, py);
	}

	/** Sorts keys[start..start+count) ascending (stable) and moves index[] the same way. */
	public static void SimpleSortFSAndIndex(int[] keys, int[] index, int start, int count) {
		for (int i = start + 1; i < start + count; i++) {
			int k = keys[i], x = index[i], j = i - 1;
			for (; j >= start && keys[j] > k; j--) {
				keys[j + 1] = keys[j];
				index[j + 1] = index[j];
			}
			keys[j + 1] = k;
			index[j + 1] = x;
		}
	}

	/** Fills a[start+i] = i for count elements, then shuffles them. */
	public static void MixArray_Byte(byte[] a, int start, int count) {
		for (int i = 0; i < count; i++) a[start + i] = (byte)i;
		MixArray_Byte_NoInit(a, start, count, 1);
	}
	/** Shuffles a[start..start+count) times times, keeping its values. */
	public static void MixArray_Byte_NoInit(byte[] a, int start, int count, int times) {
		for (int t = 0; t < times; t++)
			for (int i = count - 1; i > 0; i--) {
				int j = random.nextInt(i + 1);
				byte b = a[start + i];
				a[start + i] = a[start + j];
				a[start + j] = b;
			}
	}

	public static void memcpy(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
		System.arraycopy(src, srcPos, dst, dstPos, len);
	}
	public static void memset(byte[] a, int value, int start, int count)	{ java.util.Arrays.fill(a, start, start + count, (byte)value); }
	public static void memset(int[] a, int value, int start, int count)	{ java.util.Arrays.fill(a, start, start + count, value); }
	public static void memset(long[] a, long value, int start, int count)	{ java.util.Arrays.fill(a, start, start + count, value); }

	/** The big-endian int in a[off..off+3]. */
	public static int readInt(byte[] a, int off) {
		return ((a[off] & 0xff) << 24) | ((a[off + 1] & 0xff) << 16) | ((a[off + 2] & 0xff) << 8) | (a[off + 3] & 0xff);
	}

	public static void SystemGC() { System.gc(); }
}
