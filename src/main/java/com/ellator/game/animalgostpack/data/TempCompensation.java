package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.game.gostop.ItemBox;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 보상 한 건 (kind, param, count): 지급과 문구
//-----------------------------------------------------------
public class TempCompensation
{
	public static final int KIND_MONEY		= 0;	// game money, count = amount
	public static final int KIND_ITEM		= 1;	// game item, param = ItemBox.ITEM_KIND_*
	public static final int KIND_ITEM_ALL	= 2;	// every game item, count each
	public static final int KIND_COIN		= 4;	// coins (points in quest mode)

	public int kind, param, count;

	public void Set(int _kind, int _param, int _count)
	{
		kind = _kind;
		param = _param;
		count = _count;
	}

	/**
	 * Pays the reward. With bEffect it flies from the screen centre first and is paid where it
	 * lands (MoveApplyEffect kind 1). bSave writes the record the reward changed.
	 */
	public void Apply(boolean bEffect, boolean bSave)
	{
		if (bEffect)
		{
			Applet.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw, Graph.lcd_ch, Graph.lcd_cw, Graph.lcd_ch - 300, 1, kind, param, count, 0, 0);
			return;
		}
		switch (kind)
		{
		case KIND_MONEY:
			CharacterManager.defaultHeroData.AddMoney(count);
			if (bSave) Applet.SaveFile(3, 0, 0);
			break;
		case KIND_ITEM:
			Applet.itemBox.AddItemContents(param, (short)count);
			if (bSave) Applet.SaveFile(15, 0, 0);
			break;
		case KIND_ITEM_ALL:
			for (int i = 0; i < ItemBox.ITEM_KIND_MAXNUM; i++) Applet.itemBox.AddItemContents(i, (short)count);
			if (bSave) Applet.SaveFile(15, 0, 0);
			break;
		case KIND_COIN:
			CharacterManager.defaultHeroData.AddCoinCnt(count);
			if (bSave) Applet.SaveFile(3, 0, 0);
			break;
		}
	}

	/** 0: the reward, e.g. "코인 20개"; 1: followed by the gain word. */
	public String ToString(int mode)
	{
		String unit = " " + count + LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_UNIT];
		String str;
		switch (kind)
		{
		case KIND_MONEY:	str = Applet.ConvertMoneyString(count, 1); break;
		case KIND_ITEM:		str = ItemBox.ITEM_NAME_STR[param] + unit; break;
		case KIND_ITEM_ALL:	str = "게임아이템 " + LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_PACKAGE] + unit; break;
		default:			str = LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_COIN] + unit; break;
		}
		if (mode == 1) str += " " + LanguageGlobal.STR_SRC_WORD[LanguageGlobal.STR_WORD_GAIN];
		return str;
	}
}
