package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 값을 실은 아이콘이 목표(UI 카운터)로 날아가 닿으면 그 값을 적용한다
//-----------------------------------------------------------
public class MoveApplyEffect
{
	public static final int KIND_COIN			= 0;	// value coins -> hero coins (p1 = rotation)
	public static final int KIND_COMP			= 1;	// reward: value kind, p1 param, p2 count (TempCompensation); p3 1 = fast
	public static final int KIND_COMP_GAME		= 2;	// the same, shown in a match
	public static final int KIND_SLOT_POWER		= 3;	// value -> slot power gauge (pending)
	public static final int KIND_SLOT_COIN		= 4;	// value -> slot coins (pending)
	public static final int KIND_SLOT_ANIMAL	= 5;	// value animal index, p1 count -> slot animals (pending)
	public static final int KIND_MONEY			= 6;	// value money -> hero money (p1 = rotation)
	public static final int KIND_POINT			= 7;	// value quest points -> hero coins

	public static final int EFF_MAXNUM = 200;
	// SceneCoin's coin values; frame = index + 1 in imgSceneCoin
	static final int[] COIN_VALUE = {5, 10, 50, 100, 500, 1000, 5000, 10000, 50000, 100000, 500000, 1000000, 5000000, 10000000, 50000000, 100000000, 500000000};

	public class Effect
	{
		public int sx, sy, dx, dy, kind, value, p1, p2, p3, p4, tick, len;
		public int X()	{ return sx + (dx - sx) * tick * tick / (len * len); }
		public int Y()	{ return sy + (dy - sy) * tick * tick / (len * len); }
		public void Copy(Effect o)
		{
			sx = o.sx; sy = o.sy; dx = o.dx; dy = o.dy; kind = o.kind; value = o.value;
			p1 = o.p1; p2 = o.p2; p3 = o.p3; p4 = o.p4; tick = o.tick; len = o.len;
		}
	}

	public Effect[] effects;
	public int effectCnt;

	public MoveApplyEffect()
	{
		effects = new Effect[EFF_MAXNUM];
		for (int i = 0; i < EFF_MAXNUM; i++) effects[i] = new Effect();
	}

	// drops every flight in progress
	public void init()	{ effectCnt = 0; }

	public void AddMoveApplyEffect(int sx, int sy, int dx, int dy, int kind, int value, int p1, int p2, int p3, int p4)
	{
		Effect e = (effectCnt < EFF_MAXNUM) ? effects[effectCnt] : new Effect();
		e.sx = sx; e.sy = sy; e.dx = dx; e.dy = dy;
		e.kind = kind; e.value = value; e.p1 = p1; e.p2 = p2; e.p3 = p3; e.p4 = p4;
		e.tick = 0;
		e.len = (kind == KIND_COMP || kind == KIND_COMP_GAME) ? (p3 > 0 ? 15 : 30) : 20;
		// a full pool pays at once so nothing is lost
		if (effectCnt >= EFF_MAXNUM) ApplyEffect(e);
		else effectCnt++;
	}

	public void UpdateMoveApplyEffect()
	{
		for (int i = 0; i < effectCnt; i++)
		{
			if (++effects[i].tick < effects[i].len) continue;
			ApplyEffect(effects[i]);
			// the last one moves into this slot, which is then checked again
			effects[i].Copy(effects[--effectCnt]);
			i--;
		}
	}

	void ApplyEffect(Effect e)
	{
		switch (e.kind)
		{
		case KIND_COIN:
			CharacterManager.defaultHeroData.AddCoinCnt(e.value);
			GameMain.coinChangeTick = 5;
			break;
		case KIND_COMP:
		case KIND_COMP_GAME:
			Applet.tempCompensation.Set(e.value, e.p1, e.p2);
			Applet.tempCompensation.Apply(false, true);
			break;
		case KIND_SLOT_POWER:	Applet.slotManager_anim.AddPowerGagePreCnt(e.value); break;
		case KIND_SLOT_COIN:	Applet.slotManager_anim.AddCoinPreCnt(e.value); break;
		case KIND_SLOT_ANIMAL:	Applet.slotManager_anim.AddAnimalPreCnt(e.value, e.p1); break;
		case KIND_MONEY:		CharacterManager.defaultHeroData.AddMoney(e.value); break;
		case KIND_POINT:		CharacterManager.defaultHeroData.AddCoinCnt(e.value); break;
		}
	}

	public void DrawMoveApplyEffect()	{ DrawExclude(-1); }

	/** Draws every effect except those of kind _kind. */
	public void DrawExclude(int _kind)
	{
		for (int i = 0; i < effectCnt; i++)
		{
			Effect e = effects[i];
			if (e.kind == _kind) continue;
			int x = e.X(), y = e.Y();
			switch (e.kind)
			{
			case KIND_COIN:
				Graph.DrawImageRotate(Applet.imgSceneCoin, x, y, 0, 2, 0, 1, 1, e.p1, 0, 0, null);
				break;
			case KIND_MONEY:
				int frame = 0;
				while (frame < COIN_VALUE.length && COIN_VALUE[frame] <= e.value) frame++;
				Graph.DrawImageRotate(Applet.imgSceneCoin, x, y, 0, frame, 0, 1, 1, e.p1, 0, 0, null);
				break;
			case KIND_COMP:
			case KIND_COMP_GAME:
				Applet.DrawCompensationIcon(x, y, e.value, e.p1, e.p2);
				break;
			case KIND_SLOT_POWER:
				Graph.DrawImageRotate(Applet.imgEffSpot, x, y, 0, 2, 0, 1, 1, e.tick * 20 % 360, 0, 0, null);
				break;
			case KIND_SLOT_ANIMAL:
				Graph.DrawImage(Applet.themaManager.GetCurThema() == 2 ? Applet.imgAquaFaceSmIcon : Applet.imgHeroFaceSmIcon, x, y, 0, 2, 0, 1, 1, 0, null);
				break;
			default:	// slot coins 1, quest points 2
				Graph.DrawImage(Applet.imgIconShopMiddle, x, y, 0, e.kind == KIND_POINT ? 2 : 1, 0, 1, 1, 0, null);
				break;
			}
		}
	}

	/** Effects of kind _kind in flight; with bValue the sum of their values instead. */
	public int GetEffectCnt_byKind(int _kind, boolean bValue)
	{
		int cnt = 0;
		for (int i = 0; i < effectCnt; i++)
			if (effects[i].kind == _kind) cnt += bValue ? effects[i].value : 1;
		return cnt;
	}
}
