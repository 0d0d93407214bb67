package com.ellator.game.animalgostpack.lib;

import com.ellator.game.animalgostpack.Applet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * Record store for saves. One record is open at a time and read or written in order (big-endian);
 * each record is a file in the app's private storage. A written record reaches the file on close().
 */
public class ClbRms {

	private static String openName;
	private static boolean openWrite;
	private static ByteArrayOutputStream out;
	private static ByteBuffer in = ByteBuffer.allocate(0);

	private static File file(String name) { return new File(Applet.context.getFilesDir(), name); }

	/** Opens name for writing (a new empty record of up to size bytes) or reading (false when absent). */
	public static boolean open(String name, boolean write, int size) {
		close();
		if (write) {
			out = new ByteArrayOutputStream(size);
			openName = name;
			openWrite = true;
			return true;
		}
		in = ByteBuffer.allocate(0);
		File f = file(name);
		if (!f.isFile()) return false;
		try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
			byte[] data = new byte[(int)r.length()];
			r.readFully(data);
			in = ByteBuffer.wrap(data);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Ends the open record; a record opened for writing is stored now. */
	public static void close() {
		if (openWrite && out != null) {
			try (FileOutputStream fo = new FileOutputStream(file(openName))) {
				out.writeTo(fo);
			} catch (IOException e) {
			}
		}
		openName = null;
		openWrite = false;
		out = null;
	}

	public static boolean Delete(String name) { return file(name).delete(); }

	//----- writing
	private static void put(long v, int bytes) {
		for (int k = bytes - 1; k >= 0; k--) out.write((int)(v >>> (8 * k)));
	}
	public static void writeByte(int v)		{ put(v, 1); }
	public static void writeShort(short v)	{ put(v, 2); }
	public static void writeInt(int v)		{ put(v, 4); }
	public static void writeLong(long v)	{ put(v, 8); }
	public static void writeByteArray(byte[] a, int off, int len)	{ out.write(a, off, len); }
	public static void writeShortArray(short[] a, int off, int len)	{ for (int i = off; i < off + len; i++) writeShort(a[i]); }
	public static void writeIntArray(int[] a, int off, int len)		{ for (int i = off; i < off + len; i++) writeInt(a[i]); }
	public static void writeLongArray(long[] a, int off, int len)	{ for (int i = off; i < off + len; i++) writeLong(a[i]); }

	//----- reading (past the end of the record gives 0)
	private static long get(int bytes) {
		if (in.remaining() < bytes) { in.position(in.limit()); return 0; }
		long v = 0;
		for (int k = 0; k < bytes; k++) v = (v << 8) | (in.get() & 0xff);
		return v;
	}
	public static byte readByte()	{ return (byte)get(1); }
	public static short readShort()	{ return (short)get(2); }
	public static int readInt()		{ return (int)get(4); }
	public static long readLong()	{ return get(8); }
	public static void readByteArray(byte[] a, int off, int len)	{ for (int i = off; i < off + len; i++) a[i] = readByte(); }
	public static void readShortArray(short[] a, int off, int len)	{ for (int i = off; i < off + len; i++) a[i] = readShort(); }
	public static void readIntArray(int[] a, int off, int len)		{ for (int i = off; i < off + len; i++) a[i] = readInt(); }
	public static void readLongArray(long[] a, int off, int len)	{ for (int i = off; i < off + len; i++) a[i] = readLong(); }
}
