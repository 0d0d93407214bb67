/*
 * Holds one question and answer entry with order and two timestamps, and writes or reads it
 * sequentially through ClbRms.
 */
package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.lib.ClbRms;

public class FaqData {
	public int order;
	public long questDate;
	public long ansDate;
	public String question;
	public String answer;

	public FaqData() {
		order = 0;
		questDate = 0;
		ansDate = 0;
		question = "";
		answer = "";
	}
	
	/**
	 * Fields are written in a fixed order: order, questDate, ansDate, then each string as a length
	 * byte followed by its bytes. LoadData must read them back in exactly this order.
	 */
	public void SaveData() {
		byte []byte1;
		
		ClbRms.writeInt(order);
		ClbRms.writeLong(questDate);
		ClbRms.writeLong(ansDate);
		
		// The length is stored in one signed byte, so each string is cut to at most 127 encoded bytes
		// to load back correctly.
		byte1 = question.getBytes();
		ClbRms.writeByte((byte)Math.min(byte1.length, 127));
		ClbRms.writeByteArray(byte1, 0, Math.min(byte1.length, 127));
		
		byte1 = answer.getBytes();
		ClbRms.writeByte((byte)Math.min(byte1.length, 127));
		ClbRms.writeByteArray(byte1, 0, Math.min(byte1.length, 127));
		
	}
	
	public void LoadData() {
		int len;
		byte []byte1;
		
		order = ClbRms.readInt();
		questDate = ClbRms.readLong();
		ansDate = ClbRms.readLong();
		
		// The length byte read here is the one written by SaveData. The bytes are decoded with the
		// same default charset that getBytes used.
		len = (int)ClbRms.readByte();
		byte1 = new byte[len];		
		ClbRms.readByteArray(byte1, 0, len);
		question = new String(byte1);
		
		len = (int)ClbRms.readByte();
		byte1 = new byte[len];		
		ClbRms.readByteArray(byte1, 0, len);
		answer = new String(byte1);
		
	}
	/**
	 * Copies all five fields; the strings are shared, since Java strings cannot be changed.
	 */
	public void Copy(FaqData obj) {
		order = obj.order;
		questDate = obj.questDate;
		ansDate = obj.ansDate;
		question = obj.question;
		answer = obj.answer;
	}
}
