/*
 * Runs one underwater scene: pools of animals, rising water drops, splash drops, light bombs, coin
 * particles, treasure boxes and trace bombs, each a fixed-size preallocated array plus a live
 * count. Update advances every pool once per frame and removes finished entries by copying the
 * last live entry into the freed slot. Paint draws them back to front under a clip band. Nested
 * classes call back through Applet.sceneControl_aqua (drops, coins, AddAnimals, hurryUp), so that
 * global must reference the instance being updated. LoadResource must run before animals are made
 * or treasure boxes painted, and Init(x, y) places the house and resets the counters.
 */
package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbMath;
import com.ellator.game.animalgostpack.lib.ClbThreadSystem;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;
import com.ellator.game.animalgostpack.lib.stVector2;

public class GameSceneManager_Aqua
{
	public static final int WATER_DROP_MAXNUM			= 300;
	/**
	 * Capacity of the dynamicDrop pool that DynamicDropCreate fills.
	 */
	public static final int DYNAMIC_DTOP_MAXNUM		= 200;
	public final static int ANIMAL_MAXNUM				= 100;
	/**
	 * Layer values pick the draw pass: FAR and MIDDLE drops are painted behind the hill, NEAR and
	 * EFF drops in front of the animals.
	 */
	public static final int LAYER_NEAR					= 0;
	public static final int LAYER_MIDDLE				= 1;
	public static final int LAYER_FAR					= 2;
	public static final int LAYER_EFF					= 3;
	public static final int LAYER_MAXNUM				= 4;
	public static final int WATER_BOMB_MAXNUM			= 10;
	public static final int WAIT_ENEMY_MAXNUM			= 3;
	/**
	 * DynamicDropCreate only acts on DROP_SIZE_SMALL; other sizes create nothing.
	 */
	public final static int DROP_SIZE_SMALL			= 0;
	public final static int DROP_SIZE_MIDDLE			= 1;
	public final static int DROP_SIZE_LARGY			= 2;
	/**
	 * Kinds accepted by MakeEventTrigger.
	 */
	public final static int TRIGGER_ANIMAL_LANDING		= 0;
	public final static int TRIGGER_HURRYUP			= 1;
	
	public int sceneX, sceneY;
	
	/**
	 * Per-kind counts of animals that reached the house, indexed 0..6 and filled by AddAnimals;
	 * their sum is passed to house.Paint.
	 */
	public int[] strikeAnimals			= new int[7];
	public byte		 animalEnter_tick;
	public stVector2	 enterVec				= new stVector2();
	public stVector2	 calcVec				= new stVector2();
	/**
	 * Live animals occupy animal[0..animalCnt); slots past the count hold stale data and are never
	 * read.
	 */
	public int	 animalCnt;
	/**
	 * Set to 1 by TRIGGER_HURRYUP and read by every SceneAnimal to force MOVE and speed up
	 * walkers; Init clears it.
	 */
	public byte		 hurryUp;
	/**
	 * Running counter handed to each new animal as its uid, so GetAnimalIndexByUid can find it
	 * after swaps and sorts; Init resets it, so uids repeat across rounds.
	 */
	public int	 animalMakeCnt;
	/**
	 * waterDropIncrease counts calls to WaterDropGenerate so a drop roll happens only every
	 * seventh frame; Init does not reset it.
	 */
	public int 	 waterDropCount, waterDropIncrease;
	public int	 dynamicDropCnt;
	
	public SceneEnemyControl	enemy		= new SceneEnemyControl();
	public AnimalHouse			house		= new AnimalHouse();
	public SceneCoin			coin		= new SceneCoin();
	public TraceBombControl		traceBomb	= new TraceBombControl();
	public TreasureControl		treasure	= new TreasureControl();
	
	/**
	 * Stays null until LoadResource, and MakeAnimal indexes it directly, so no animal may be made
	 * before loading.
	 */
	public SceneAnimal[] 	 			animal				= null;
	public AniContainer[] 			 	aniTreasureBox;
	/**
	 * Scratch copies used by SortAnimals so entries can be reordered without overwriting a source
	 * still to be read.
	 */
	public SceneAnimal[] 			 	spareAnimal			= null;
	public SceneAnimal 			 		tempAnimal			= new SceneAnimal();
	public WaterDrop[] 			 		waterDrop			= new WaterDrop[WATER_DROP_MAXNUM];
	public LightBomb[] 			 		lightBomb;
	public DynamicDrop[] 			 	dynamicDrop;
	public int							lightBombCnt;
	
	/**
	 * All pools are filled here once, so later frames only reuse objects through Set and Copy.
	 */
	public GameSceneManager_Aqua()
	{
		int i;
		for(i = 0; i < WATER_DROP_MAXNUM; i++) waterDrop[i] = new WaterDrop();
		
		lightBomb = new LightBomb[WATER_BOMB_MAXNUM];
		for(i = 0; i < WATER_BOMB_MAXNUM; i++) lightBomb[i] = new LightBomb();
		
		dynamicDrop = new DynamicDrop[DYNAMIC_DTOP_MAXNUM];
		for(i = 0; i < DYNAMIC_DTOP_MAXNUM; i++) dynamicDrop[i] = new DynamicDrop();
	}
	
	/**
	 * The house is placed 60 px left of the screen centre at the scene's top; animal, coin and box
	 * positions are relative to it.
	 */
	public void Init(int _sceneX, int _sceneY)
	{
		sceneX = _sceneX;
		sceneY = _sceneY;
		house.Init(sceneX + Graph.lcd_cw - 60, sceneY);
		Init();
	}
	/**
	 * Resets counters, strike totals, trace bombs and treasure boxes; pooled objects are left as
	 * they are and simply fall outside the live counts. Coin particles and enemy counters are not
	 * touched here.
	 */
	public void Init()
	{
		animalEnter_tick = 0;
		animalCnt = 0;
		hurryUp = 0;
		animalMakeCnt = 0;
		waterDropCount = 0;
		dynamicDropCnt = 0;
		lightBombCnt = 0;
		ClbUtil.memset(strikeAnimals, 0, 0, strikeAnimals.length);
		traceBomb.Init();
		treasure.Init();
	}
	/**
	 * The animal arrays are created once (null check) and survive FreeResource, while the
	 * treasure-box animations are reloaded on every call from ids 12200 + box type.
	 */
	public boolean LoadResource()
	{
		if(animal == null)
		{
			animal = new SceneAnimal[ANIMAL_MAXNUM];
			spareAnimal = new SceneAnimal[ANIMAL_MAXNUM];
			for(int i = 0; i < ANIMAL_MAXNUM; i++)
			{
				animal[i] = new SceneAnimal();
				spareAnimal[i] = new SceneAnimal();
			}
		}
		aniTreasureBox = new AniContainer[TreasureControl.BOX_TYPE_MAXNUM];
		for(int i = 0; i < TreasureControl.BOX_TYPE_MAXNUM; i++)
		{
			aniTreasureBox[i] = ClbLoader.CreateAniContainer(12200 + i);
		}
		house.LoadResource();
		return true;
	}
	/**
	 * Releases the treasure-box animations and the house art; the animal pools stay allocated for
	 * the next LoadResource.
	 */
	public boolean FreeResource()
	{
		for(int i = 0; i < TreasureControl.BOX_TYPE_MAXNUM; i++)
		{
			cons.SAFE_DELETE_ANICONTAINER(aniTreasureBox[i]);
		}
		aniTreasureBox = null;
		house.FreeResource();
		return true;
	}
	
	/**
	 * Removes by moving the last animal into the slot; draw order is not restored here, unlike
	 * Update which resorts.
	 */
	public void DeleteAnimalDirect(int index)
	{
		if(index >= animalCnt) return;
		animal[index].Copy(animal[animalCnt - 1]);
		animalCnt--;
	}
	/**
	 * An animal's Update returns above 0 when it should vanish; it is replaced by the last live
	 * one and i is stepped back so the moved entry is also updated this frame. Swapping breaks
	 * draw_offset order, so one sort follows. DynamicDropControl runs before LightBombControl, so
	 * drops a bomb spawns this frame first move next frame.
	 */
	public void Update()
	{
		int i, deleteAnimal = 0;
		for(i = 0; i < animalCnt; i++)
		{
			if(animal[i].Update() > 0)
			{
				animal[i].Copy(animal[animalCnt - 1]);
				animalCnt--;
				deleteAnimal++;
				i--;
			}
		}
		if(deleteAnimal > 0) SortAnimals();
		traceBomb.Update();
		DynamicDropControl();
		treasure.Update();
		coin.Update();
		WaterDropControl();
		LightBombControl();
	}
	/**
	 * Draw order: far and middle drops, hill, house, treasure boxes, then inside the clip band
	 * trace bombs, animals, near and effect drops, splash drops, coins, the sound button and light
	 * bombs.
	 */
	public void Paint(int offset_y)
	{
		int i;
		for(i = 0; i < waterDropCount; i++)
		{
			if(waterDrop[i].layer != LAYER_MIDDLE && waterDrop[i].layer != LAYER_FAR) continue;
			Applet.gPixelOp_2.kind = 0;
			// Disappearing drops fade by (5 - tick) * 50: tick 1 gives 200, tick 5 gives 0.
			if(waterDrop[i].state != WaterDrop.STATE_NORMAL) PixelOp.set(Applet.gPixelOp_2, 1, (5 - waterDrop[i].tick) * 50, 0xff000000);
			Graph.DrawImage(Applet.imgWaterDrop, cons.UNFIX(waterDrop[i].x), cons.UNFIX(waterDrop[i].y) + offset_y, 
					waterDrop[i].layer == LAYER_MIDDLE ? 3 : 6, 0, 0, 1, 1, 0, Applet.gPixelOp_2);
		}
		// The hill sits at y 150, the same line where the clip band below begins.
		Graph.DrawImage(Applet.imgHillTop, Graph.lcd_cw, 150 + offset_y, 0, 1, 0, 1, 2, 0, null);
		
		house.Paint(GetCntStrikeAnimalTotal(), offset_y);
		
		int t;
		for(i = 0; i < treasure.GetBoxCnt(); i++)
		{
			t = treasure.box[i].type;
			// An out-of-range box type falls back to the first animation rather than indexing past
			// the array.
			if(t < 0 || t >= TreasureControl.BOX_TYPE_MAXNUM) t = 0;
			
			aniTreasureBox[t].curWrapIndex = treasure.box[i].motion;
			Applet.gPixelOp.kind = 0;
			// A vanishing box fades only in its last ten ticks: tick 11 gives (20 - 11) * 25 =
			// 225, tick 20 gives 0.
			if(treasure.box[i].GetState() == TreasureBox.STATE_DISAPPEAR && treasure.box[i].tick > 10) 
				PixelOp.set(Applet.gPixelOp, 1, (20 - treasure.box[i].tick) * 25, 0xff000000);
			KeyAniManager.Paint_OP_Container_Ani(aniTreasureBox[t], treasure.box[i].motionTick, 
					treasure.box[i].pos.x, treasure.box[i].pos.y + house.draw_y + offset_y, 0, 100, 100,
					0, 0, Applet.gPixelOp.kind, Applet.gPixelOp.value, Applet.gPixelOp.color);
			// Only closed boxes show a strength gauge; aniGage, set to 10 on each hit, adds a
			// flash of aniGage * 25 that drops each frame.
			if(treasure.box[i].GetState() == TreasureBox.STATE_CLOSE)
			{
				Applet.gPixelOp.kind = 0;
				if(treasure.box[i].aniGage > 0) PixelOp.set(Applet.gPixelOp, 4, treasure.box[i].aniGage * 25, -1);
				Applet.DrawGageAndFrame(treasure.box[i].pos.x - 30, treasure.box[i].pos.y + house.draw_y - 65 + offset_y, 
						Applet.imgTreasureGage, 1, Applet.imgTreasureGage, 0, -4, 1, 
						treasure.box[i].GetMaxStrength(), treasure.box[i].GetCurStrength(), Applet.gPixelOp);
			}
			// The reward icon appears once the opening motion has run past ten ticks.
			if(treasure.box[i].GetState() == TreasureBox.STATE_OPENING && treasure.box[i].motionTick > 10)
			{
				Applet.DrawCompensationIcon(treasure.box[i].pos.x, treasure.box[i].pos.y + house.draw_y - 50 + offset_y, 
						treasure.box[i].GetCompensationKind(), treasure.box[i].GetCompensationParam(), treasure.box[i].GetCompensationCnt(), 
						0, 18, 1, 1, -1, Applet.imgNumber_itemPack);
			}
		}
		
		// Clip band 150 px tall starting at y 150, so everything drawn until ResetClip is cut to
		// the water area.
		Graph.SetClip(0, 150 + offset_y, Graph.lcd_w, 150, 0, 2);
		traceBomb.Paint(house.draw_x, house.draw_y + offset_y);
		for(i = 0; i < animalCnt; i++)
		{
			// Kinds outside 0..5 and motions outside 0..3 are skipped instead of drawn.
			if(animal[i].kind < 0 || animal[i].kind >= 6 || animal[i].motion < 0 || animal[i].motion >= 4) continue;
			
			Applet.gPixelOp.kind = 0;
			// Animal x and y are house-relative, so the house origin plus the bobbing offset give
			// the screen position.
			t = house.draw_x + animal[i].pos.x + animal[i].offset.x;
			int alpha = 100;
			// An ending animal fades in both the pixel op (ALPHA_MAX - tick * 50) and the alpha
			// argument (100 - tick * 10, e.g. 50 at tick 5).
			if(animal[i].state == SceneAnimal.STATE_END)
			{
				PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - animal[i].tick * 50, 0xff000000);
				alpha = 100 - animal[i].tick * 10;
			}
			else if(animal[i].state == SceneAnimal.STATE_HIJACKING)
			{
				// A hijacked animal gets an effect 60 px above it that bobs by (tick % 5) * 2,
				// i.e. 0 to 8 px.
				Graph.DrawImageScale(GameMain.imgBlkEff_Up, t, house.draw_y + animal[i].pos.y + animal[i].offset.y + offset_y 
						+ animal[i].draw_offset - 60 + (animal[i].tick % 5) * 2, 0, 0, 0, 60, 60, 1, 1, 2, 0, null);
			}
			// Facing is 0 for animals right of the house origin and 1 for those left of it; the
			// last value scales tick by moveVector.x / 40000 using integer division.
			Applet.animalControl_aqua.Draw(animal[i].kind, 
							t, house.draw_y + animal[i].pos.y + animal[i].offset.y + offset_y + animal[i].draw_offset, 
							animal[i].motionTick, 
							animal[i].pos.x >= 0 ? 0 : 1, animal[i].motion, animal[i].state, alpha, 
							animal[i].tick * (animal[i].moveVector.x / 40000), Applet.gPixelOp);
		}
		
		// Near and effect drops are drawn after the animals so they pass in front of them.
		for(i = 0; i < waterDropCount; i++)
		{
			if(waterDrop[i].layer != LAYER_NEAR && waterDrop[i].layer != LAYER_EFF) continue;
			Applet.gPixelOp_2.kind = 0;
			if(waterDrop[i].state != WaterDrop.STATE_NORMAL) PixelOp.set(Applet.gPixelOp_2, 1, (5 - waterDrop[i].tick) * 50, 0xff000000);
			Graph.DrawImage(Applet.imgWaterDrop, cons.UNFIX(waterDrop[i].x), cons.UNFIX(waterDrop[i].y) + offset_y, 
					waterDrop[i].layer == LAYER_NEAR ? 3 : 6, 0, 0, 1, 1, 0, Applet.gPixelOp_2);
		}
		for(i = 0; i < dynamicDropCnt; i++)
		{
			Applet.gPixelOp_2.kind = 0;
			if(dynamicDrop[i].state != DynamicDrop.STATE_NORMAL) 
				PixelOp.set(Applet.gPixelOp_2, 1, (5 - dynamicDrop[i].tick) * 50, 0xff000000);
			Graph.DrawImage(Applet.imgWaterDrop, cons.UNFIX(dynamicDrop[i].x), cons.UNFIX(dynamicDrop[i].y) + offset_y, 
					dynamicDrop[i].layer == LAYER_NEAR ? 3 : 6, 0, 0, 1, 1, 0, Applet.gPixelOp_2);
		}
		
		coin.Paint(house.draw_x, house.draw_y + offset_y);
		
		if(Applet.getActiveCanvasId() != 12)
		{
			if(GameMain.gameGostop != null && CharacterManager.defaultHeroData.sceneVisual == 1)
				Applet.DrawImageScaleByMoveTick(Applet.imgBtnSceneSnd, 30, 52, 0, CharacterManager.defaultHeroData.sceneSound, 0, 1, 2, 
						0, null, 21, 0, 0, 0);
		}
		
		// While a light bomb waits, only the gather effect is drawn 120 px above it; after it
		// bursts the lightning plays, the explosion starts five ticks later and the gather effect
		// lingers until tick 8.
		for(i = 0; i < lightBombCnt; i++)
		{
			if(lightBomb[i].state == LightBomb.STATE_BOMB)
			{
				KeyAniManager.Paint_OP_Container_Ani(Applet.aniLighting, lightBomb[i].tick, 
						lightBomb[i].x, lightBomb[i].y + offset_y, 0, 100, 60, 0, 0, 
						0, 0, 0xff000000);
				if(lightBomb[i].tick > 5) KeyAniManager.Paint_OP_Container_Ani(Applet.aniLightBomb, lightBomb[i].tick - 5, 
						lightBomb[i].x, lightBomb[i].y + offset_y, 0, 100, 100, 0, 0, 
						0, 0, 0xff000000);
				if(lightBomb[i].tick < 8) 
					KeyAniManager.Paint_OP_Container_Ani(Applet.aniGather, Applet.tick, 
							lightBomb[i].x, lightBomb[i].y + offset_y - 120, 0, 100, 100, 0, 0, 
							0, 0, 0xff000000);
			}
			else
			{
				KeyAniManager.Paint_OP_Container_Ani(Applet.aniGather, lightBomb[i].tick, 
						lightBomb[i].x, lightBomb[i].y + offset_y - 120, 0, 100, 100, 0, 0, 
						0, 0, 0xff000000);
			}
		}
		// Every path in Paint reaches this reset, so the clip never leaks into later drawing.
		Graph.ResetClip();
	}
	/**
	 * True only while at least two slots are free (animalCnt at most 98).
	 */
	public boolean CheckMakeAnimal()
	{
		return (animalCnt < ANIMAL_MAXNUM - 1);
	}
	/**
	 * Returns how many of cnt may be made: cnt if fewer than the free slots, else one less than
	 * the free count. With 95 live and cnt 10, left is 5 and 4 is returned; with all 100 live, -1.
	 */
	public int CheckMakeAnimal(int cnt)
	{
		if(animalCnt >= ANIMAL_MAXNUM) return -1;
		int left = ANIMAL_MAXNUM - animalCnt;
		return cnt < left ? cnt : left - 1;
	}
	public void MakeAnimals(int kind, int cnt)
	{
		for(int i = 0; i < cnt; i++) MakeAnimal(kind);
	}
	/**
	 * Spawns an animal left of the house (x is minus house.draw_x minus 40..100). Non-walkers get
	 * a random height and a normalized heading toward a point 200..400 px left of the origin at a
	 * height chosen by band, with a force of 50..90 that Move decays until they settle. Walkers
	 * start 50..80 px above ground with a rightward push and slight lift; START gravity brings
	 * them down. Each new animal triggers a full sort.
	 */
	public void MakeAnimal(int kind)
	{	
		if(animalCnt >= ANIMAL_MAXNUM) return;
		
		int		x, y;
		ClbUtil.Rand(ANIMAL_MAXNUM);
		if(!CheckLandMoveAnimal(kind))
		{
			x = -house.draw_x - ClbUtil.Rand_2(40, 100);
			y = - ClbUtil.Rand(250) + 50;
			animal[animalCnt].Set(kind, x, y, 0, animalMakeCnt);
			animal[animalCnt].moveVector.x = cons.FIX(-ClbUtil.Rand_2(200, 400) - x);
			// The target height depends on the spawn band: low spawns (y above -20) aim 120..150
			// px up, high spawns (below -120) aim 60..90 up, the rest 50..120 up.
			if(y > -20)			animal[animalCnt].moveVector.y = cons.FIX(-ClbUtil.Rand_2(120, 150) - y);
			else if(y < -120)	animal[animalCnt].moveVector.y = cons.FIX(-ClbUtil.Rand_2(60, 90) - y);
			else				animal[animalCnt].moveVector.y = cons.FIX(-ClbUtil.Rand_2(50, 120) - y);
			ClbMath.NormalVector2D_fast(animal[animalCnt].moveVector);
			animal[animalCnt].moveForce = ClbUtil.Rand_2(50, 90);
		}
		else
		{
			x = -house.draw_x - ClbUtil.Rand_2(40, 100);
			y = -ClbUtil.Rand_2(50, 80);
			animal[animalCnt].Set(kind, x, y, ClbUtil.Rand(20), animalMakeCnt);
			animal[animalCnt].moveVector.x = cons.FIX(ClbUtil.Rand_2(10, 40));
			animal[animalCnt].moveVector.y = -cons.FIX(ClbUtil.Rand_2( 5, 10));
		}
		animalCnt++;
		animalMakeCnt++;
		
		SortAnimals();
	}
	/**
	 * Non-walkers treat (ax, ay) as a direction and get it normalized; walkers use ax, ay as raw
	 * velocity and get a random draw_offset of Rand(20).
	 */
	public void MakeAnimal(int kind, int x, int y, int ax, int ay)
	{
		if(animalCnt >= ANIMAL_MAXNUM) return;
		
		if(!CheckLandMoveAnimal(kind))
		{
			calcVec.x = ax;
			calcVec.y = ay;
			ClbMath.NormalVector2D_fast(calcVec);
			animal[animalCnt].Set(kind, x, y, 0, animalMakeCnt, calcVec.x, calcVec.y);
		}
		else animal[animalCnt].Set(kind, x, y, ClbUtil.Rand(20), animalMakeCnt, ax, ay);
		animalCnt++;
		animalMakeCnt++;
		
		SortAnimals();
	}
	/**
	 * Scatters up to cnt animals around (x, y) with small random upward velocity, stopping when
	 * the pool fills. SceneShake(0) afterwards takes no strength but still makes every box with
	 * strength left replay its hit motion and gauge flash.
	 */
	public void MakeBombAnimal(int kind, int x, int y, int cnt)
	{
		int i;
		for(i = 0; i < cnt; i++)
		{
			if(animalCnt >= ANIMAL_MAXNUM) break;
			animal[animalCnt].Set(kind, x + ClbUtil.Rand(20) - 10, y - ClbUtil.Rand_2(15, 30), ClbUtil.Rand(12) - 8, animalMakeCnt, 
					cons.FIX(ClbUtil.Rand(60) - 30), -cons.FIX(ClbUtil.Rand_2(15, 30)));
			animalCnt++;
			animalMakeCnt++;
		}
		
		SortAnimals();
		SceneShake(0);
	}
	/**
	 * Subtracts value from each box that still has strength; AddCurStrength clamps at 0 and starts
	 * the hit motion, and a box whose hit motion ends at 0 strength opens in TreasureBox.Update.
	 */
	public void SceneShake(int value)
	{
		if(treasure.GetBoxCnt() > 0)
		{
			for(int i = 0, max = treasure.GetBoxCnt(); i < max; i++)
			{
				if(treasure.box[i].GetCurStrength() > 0) treasure.box[i].AddCurStrength(-value);
			}
		}
	}
	/**
	 * Orders the live animals by draw_offset. All are copied into spareAnimal first and
	 * ClbUtil.SimpleSortFSAndIndex reorders indexList along with the keys, so afterwards
	 * indexList[i] is the old slot that belongs at position i. Three new arrays are allocated per
	 * call.
	 */
	public void SortAnimals()
	{
		if(animalCnt < 2) return;
		
		int[] keyList = new int[animalCnt], indexList = new int[animalCnt], spareList = new int[animalCnt];
		int i;
		for(i = 0; i < animalCnt; i++)
		{
			indexList[i] = i;
			keyList[i] = animal[i].draw_offset;
			spareList[i] = keyList[i];
			spareAnimal[i].Copy(animal[i]);
		}
		ClbUtil.SimpleSortFSAndIndex(keyList, indexList, 0, animalCnt);
		
		for(i = 0; i < animalCnt; i++)
		{
			// Slots that keep their animal are skipped; others are filled from the spare copies,
			// so an early overwrite never corrupts a later source.
			if(i == indexList[i]) continue;
			
			animal[i].Copy(spareAnimal[indexList[i]]);
		}
	}
	/**
	 * Credits one kind (0..6) for animals that reached the house: adds to the strike count,
	 * switches the house animation to index 1, passes cnt to GameMain.AddCoinSubAdd and bursts
	 * 10..15 effect drops at the house.
	 */
	public void AddAnimals(int kind, int cnt)
	{
		if(kind < 0 || kind >= 7) return;
		
		strikeAnimals[kind] += cnt;
		house.ChangeAniIndex(1);
		
		GameMain.AddCoinSubAdd(cnt);
		Applet.sceneControl_aqua.WaterDropGroupCreate(house.draw_x + house.offset_x, house.draw_y + house.offset_y, LAYER_EFF, ClbUtil.Rand_2(10, 15));
	}
	public int GetCntStrikeAnimalTotal()						{	int i, total = 0; for(i = 0; i < 7; i++) total += strikeAnimals[i]; return total;		}
	public int GetAnimalSameState(int _state)					{	int i, total = 0; for(i = 0; i < animalCnt; i++) if(animal[i].state == _state) total++;		return total;	}
	public int GetAnimalSameState(int _state, int _innerTick)	{	int i, total = 0; for(i = 0; i < animalCnt; i++) if(animal[i].state == _state && 
																													   animal[i].tick < _innerTick) total++;		return total;	}
	/**
	 * Returns the index with the smallest horizontal distance to x, or -1 when there is none;
	 * distances of 1000 or more never qualify and ties keep the lower index.
	 */
	public int AnimalIndexNearest(int x)
	{
		int i, index = -1, value = 1000, v;
		for(i = 0; i < animalCnt; i++)
		{
			v = cons.ABS(x - animal[i].pos.x);
			if(v >= value) continue;
			
			index = i;
			value = v;
		}
		return index;
	}
	/**
	 * Same search, skipping animals in STATE_HIJACKING or any later state (START, END).
	 */
	public int AnimalIndexNearestNormalState(int x)
	{	
		int i, index = -1, value = 1000, v;
		for(i = 0; i < animalCnt; i++)
		{
			if(animal[i].state >= SceneAnimal.STATE_HIJACKING) continue;
			
			v = cons.ABS(x - animal[i].pos.x);
			if(v >= value) continue;
			
			index = i;
			value = v;
		}
		return index;
	}
	public int AnimalIndexNearestNormalStateNotHijacked(int x)
	{
		return -1;
	}
	/**
	 * Range is tested on the nearest animal only: x 100, nearest at 130, range 20 gives -1 even if
	 * a farther one is not better.
	 */
	public int AnimalIndexNearestInRange(int x, int range)
	{
		int index = AnimalIndexNearest(x);
		if(index < 0) return index;
		if(cons.ABS(x - animal[index].pos.x) > range) return -1;
		return index;
	}
	public int AnimalIndexNearestInRangeNormalState(int x, int range)
	{
		int index = AnimalIndexNearestNormalState(x);
		if(index < 0) return index;
		if(cons.ABS(x - animal[index].pos.x) > range) return -1;
		return index;
	}
	public int AnimalIndexNearestInRangeNormalStateNotHijacked(int x, int range)
	{
		int index = AnimalIndexNearestNormalStateNotHijacked(x);
		if(index < 0) return index;
		if(cons.ABS(x - animal[index].pos.x) > range) return -1;
		return index;
	}
	/**
	 * Linear scan, since swap removal and sorting move animals between slots.
	 */
	public int GetAnimalIndexByUid(int _uid)
	{
		for(int i = 0; i < animalCnt; i++)
		{
			if(animal[i].uid == _uid) return i;
		}
		return -1;
	}
	/**
	 * LANDING angers sleeping or happy animals within 199 px horizontally of x. HURRYUP sets
	 * hurryUp, puts every animal not already moving or starting into MOVE, speeds up walkers
	 * already moving by 3/2, and detonates every trace bomb not already exploding.
	 */
	public void MakeEventTrigger(int x, int y, int kind)
	{
		int i;
		switch(kind)
		{
		case TRIGGER_ANIMAL_LANDING:
			for(i = 0; i < animalCnt; i++)
			{
				if(cons.ABS(x - animal[i].pos.x) >= 200) continue;
				if(animal[i].state != SceneAnimal.STATE_SLEEP && animal[i].state != SceneAnimal.STATE_HAPPY) continue;
				animal[i].ChangeState(SceneAnimal.STATE_ANGRY);
			}
			break;
		case TRIGGER_HURRYUP:
			hurryUp = 1;
			for(i = 0; i < animalCnt; i++)
			{
				if(animal[i].state != SceneAnimal.STATE_MOVE && animal[i].state != SceneAnimal.STATE_START)
					animal[i].ChangeState(SceneAnimal.STATE_MOVE);
				else if(CheckLandMoveAnimal(animal[i].kind)) animal[i].moveVector.x = animal[i].moveVector.x * 3 / 2;
			}
			if(traceBomb != null)
			{
				for(i = 0; i < traceBomb.GetBombCnt(); i++)
				{
					if(traceBomb.bombs[i].state == TraceBomb.STATE_BOMB) continue;
					traceBomb.bombs[i].ChangeState(TraceBomb.STATE_BOMB);
				}
			}
			break;
		}
	}
	
	public void CoinGenerate(int cnt)							{		CoinGenerateRange(0, -30, cnt);					}
	/**
	 * Emits cnt coin drops at (x, y), each with its own random push of 10..15 sideways and 5..30
	 * upward.
	 */
	public void CoinGenerate(int x, int y, int cnt)
	{
		for(int i = 0; i < cnt; i++)
		{
			Applet.sceneControl_aqua.coin.CoinDropGenerate(x, y, ClbUtil.Rand_2(10, 15), -ClbUtil.Rand_2(5, 30), 0, 0);
		}
	}
	public void CoinGenerateRange(int cnt)						{		CoinGenerateRange(0, -30, cnt);					}
	/**
	 * Emits cnt coin bursts scattered up to 20 px around (x, y); small coordinates are converted
	 * to fixed point inside CoinBombGenerate.
	 */
	public void CoinGenerateRange(int x, int y, int cnt)
	{
		for(int i = 0; i < cnt; i++)
		{
			Applet.sceneControl_aqua.coin.CoinBombGenerate(ClbUtil.Rand(40) + x - 20, ClbUtil.Rand(40) + y - 20, 
					ClbUtil.Rand_2(10, 15), -ClbUtil.Rand_2(5, 30), 0, 0);
		}
	}
	
	public void TraceBombCreate(int cnt, int type)
	{
		if(traceBomb == null) return;
		traceBomb.AddBomb(cnt, type);
	}
	
	/**
	 * Drop requests beyond the pool size are ignored; the speed becomes the initial vertical
	 * velocity with no sideways motion.
	 */
	public void WaterDropCreate(int x, int y, int layer, int speed)
	{
		if(waterDropCount >= WATER_DROP_MAXNUM) return;
		waterDrop[waterDropCount].Set(x, y, layer, speed);
		waterDropCount++;
	}
	/**
	 * Bursts up to 100 drops across a spread of cnt * 2 / 3 + 1 px: cnt 12 gives area 9 and
	 * offsets from Rand(9) - 4. Drops right of centre get a rightward push, the rest leftward, all
	 * with upward velocity; pixel inputs are converted with cons.FIX. The burst stops early when
	 * the pool fills.
	 */
	public void WaterDropGroupCreate(int x, int y, int layer, int totalCnt)
	{
		int cnt;
		if(totalCnt <= 100) cnt = totalCnt;
		else cnt = 100;
		int area = (cnt * 2) / 3 + 1;
		for(int i = 0, r; i < cnt; i++)
		{
			if(waterDropCount >= WATER_DROP_MAXNUM) return;
			r = ClbUtil.Rand(area) - (area >> 1);
			waterDrop[waterDropCount++].Set(cons.FIX(x + r), cons.FIX(y + ClbUtil.Rand(10) - 5), layer, 
					-cons.FIX(ClbUtil.Rand(3) + 3), r > 0 ? cons.FIX(ClbUtil.Rand(area)) : -cons.FIX(ClbUtil.Rand(area)), -cons.FIX(ClbUtil.Rand(10) + 3));
		}
	}
	
	/**
	 * Every seventh call rolls r from Rand(100): below 40 a far drop at sceneY - 30, 40..69 a
	 * middle drop there, 70..89 a near drop at sceneY + 80, higher nothing. Nearer layers get
	 * faster negative speeds.
	 */
	public void WaterDropGenerate()
	{
		waterDropIncrease++;
		if(waterDropIncrease > 6)
		{
			waterDropIncrease = 0;
			int r = ClbUtil.Rand(100);
			if(r < 40)						WaterDropCreate(cons.FIX(ClbUtil.Rand_2(20, Graph.lcd_w - 20)), cons.FIX(sceneY - 30), LAYER_FAR, 
											-cons.FIX(ClbUtil.Rand(2) + 1));
			else if(r < 70)					WaterDropCreate(cons.FIX(ClbUtil.Rand_2(20, Graph.lcd_w - 20)), cons.FIX(sceneY - 30), LAYER_MIDDLE, 
																-cons.FIX(ClbUtil.Rand(2) + 2));
			else if(r < 90)					WaterDropCreate(cons.FIX(ClbUtil.Rand_2(20, Graph.lcd_w - 20)), cons.FIX(sceneY + 80), LAYER_NEAR, 
																-cons.FIX(ClbUtil.Rand(3) + 2));
		}
	}
	/**
	 * Drops whose Update returns above 0 are removed and i is stepped back so the drop moved into
	 * that slot is updated too.
	 */
	public void WaterDropControl()
	{
		WaterDropGenerate();
		for(int i = 0; i < waterDropCount; i++)
		{
			if(waterDrop[i].Update() > 0)
			{
				WaterDropDelete(i);
				i--;
			}
		}
	}
	/**
	 * The count drops first so the last live drop is copied into the slot; removing the last one
	 * copies it onto itself.
	 */
	public void WaterDropDelete(int index)				{		waterDropCount--;		waterDrop[index].Copy(waterDrop[waterDropCount]);		}
	
	public void BlocksLightBomb(int _cnt)
	{
		LightBombCreate(_cnt);
	}
	
	/**
	 * Places a bomb at a random x between 200 px left and 100 px right of the screen centre, just
	 * below the house line; _cnt becomes its value, used for the box hit and coin count when it
	 * bursts.
	 */
	public void LightBombCreate(int _cnt)
	{
		if(lightBombCnt >= WATER_BOMB_MAXNUM) return;
		int x = ClbUtil.Rand_2(Graph.lcd_cw - 200, Graph.lcd_cw + 100), y = house.draw_y + 2;
		lightBomb[lightBombCnt].Set(x, y, _cnt);
		lightBombCnt++;
	}
	/**
	 * LightBomb.Update returns 1 once, on the frame it arms into STATE_BOMB, which spawns a small
	 * splash; 2 means it has finished and is removed.
	 */
	public void LightBombControl()
	{
		int i, r;
		for(i = 0; i < lightBombCnt; i++)
		{
			r = lightBomb[i].Update();
			if(r == 1)
			{
				DynamicDropCreate(lightBomb[i].x, lightBomb[i].y, DROP_SIZE_SMALL);
			}
			else if(r == 2)
			{
				LightBombDelete(i);
				i--;
			}
		}
	}
	public void LightBombDelete(int index)			{		lightBombCnt--;		lightBomb[index].Copy(lightBomb[lightBombCnt]);					}
	
	/**
	 * A small splash makes 30..50 drops within 15 px of the point, pushed outward on the side they
	 * spawn and upward. About half go to each of NEAR and MIDDLE; near drops get a stronger settle
	 * speed (4 plus 2..4 instead of 2 plus 2..4, negated) and each lives 50..100 ticks.
	 */
	public void DynamicDropCreate(int pos_x, int pos_y, int type)
	{
		int i, v, r, x, y, vx, vy, f, c, a;
		if(type == DROP_SIZE_SMALL)
		{
			v = ClbUtil.Rand_2(30, 50);
			for(i = 0; i < v; i++)
			{
				if(dynamicDropCnt >= DYNAMIC_DTOP_MAXNUM) return;
				x = ClbUtil.Rand(30) + pos_x - 15;
				y = pos_y - ClbUtil.Rand(20) - 5;
				vx = ClbUtil.Rand(20);
				vx = x < pos_x ? -vx : vx;
				vy = -ClbUtil.Rand_2(10, 20);
				r = ClbUtil.Rand(100);
				a = r < 50 ? LAYER_NEAR : LAYER_MIDDLE;
				f = (a == LAYER_NEAR ? 4 : 2) + ClbUtil.Rand_2(2, 4);
				c = ClbUtil.Rand_2(50, 100);
				dynamicDrop[dynamicDropCnt++].Set(cons.FIX(x), cons.FIX(y), cons.FIX(vx), cons.FIX(vy), -cons.FIX(f), c, a);
			}
		}
	}
	/**
	 * Same swap removal with a step back as the other pools.
	 */
	public void DynamicDropControl()
	{
		for(int i = 0; i < dynamicDropCnt; i++)
		{
			if(dynamicDrop[i].Update() > 0) 
			{
				DynamicDropDelete(i);
				i--;
			}
		}
	}
	public void DynamicDropDelete(int index)		{		dynamicDropCnt--;		dynamicDrop[index].Copy(dynamicDrop[dynamicDropCnt]);			}
	
	/**
	 * Kinds 0, 2 and 4 walk on the ground line at y 0 with raw velocity; all others move along a
	 * normalized heading scaled by moveForce.
	 */
	public boolean CheckLandMoveAnimal(int _kind)			{		return _kind == 0 || _kind == 2 || _kind == 4;					}
	
	/**
	 * One pooled animal with a state machine; positions are relative to the house origin and
	 * Update returns 1 when the animal should be removed.
	 */
	public class SceneAnimal
	{
		public final static int STATE_IDLE					= 0;
		public final static int STATE_SLEEP				= 1;
		public final static int STATE_SURPRISE				= 2;
		public final static int STATE_ANGRY				= 3;
		public final static int STATE_HAPPY				= 4;
		public final static int STATE_LANDING				= 5;
		public final static int STATE_MOVE					= 6;
		public final static int STATE_HIJACKING			= 7;
		public final static int STATE_START				= 9;
		public final static int STATE_END					= 10;
		public final static int STATE_MAXNUM				= 11;
		
		public int 		kind;
		public int			state;
		public int 		tick;
		/**
		 * Accumulates ClbThreadSystem.GetGapTime(0) each update and is cleared on Set and on
		 * entering HIJACKING.
		 */
		public long		stackTick;
		public int			stateStep;
		public int			motion;
		public int			motionTick;
		public int 		uid;
		/**
		 * Doubles as the sort key for draw order and as an extra vertical draw offset.
		 */
		public int 		draw_offset;

		public stVector2 	pos					= new stVector2();
		public stVector2 	beforePos			= new stVector2();
		public stVector2 	offset				= new stVector2();
		public stVector2 	moveVector			= new stVector2();
		public stVector2 	calcVec				= new stVector2();
		
		public int			moveForce, offsetForce;
		
		public void Init()
		{
		}
		/**
		 * Resets everything for reuse and starts in STATE_START with a default downward vector of
		 * cons.FIX(1) and a force of 30..50.
		 */
		public void Set(int _kind, int _posX, int _posY, int _offset, int _order)
		{	
			kind = _kind;
			pos.x = _posX;		pos.y = _posY;
			draw_offset = _offset;
			uid = _order;
			beforePos.copy(pos);
			offset.init();
			stackTick = 0;
			moveVector.x = 0; moveVector.y = cons.FIX(1);
			moveForce = ClbUtil.Rand_2(30, 50);
			offsetForce = -cons.FIX(2);
			
			ChangeState(STATE_START);
		}
		/**
		 * Same as the other Set but takes the starting vector from the caller.
		 */
		public void Set(int _kind, int _posX, int _posY, int _offset, int _order, int _ax, int _ay)
		{	
			kind = _kind;
			pos.x = _posX;		pos.y = _posY;
			draw_offset = _offset;
			uid = _order;
			beforePos.copy(pos);
			offset.init();
			stackTick = 0;
			moveVector.x = _ax; moveVector.y = _ay;
			moveForce = ClbUtil.Rand_2(30, 50);
			offsetForce = -cons.FIX(2);
			
			ChangeState(STATE_START);
		}
		/**
		 * Entering a state resets tick and stateStep and picks the motion; MOVE and END also set
		 * up movement.
		 */
		public void ChangeState(int _state)
		{
			state = _state;
			tick = 0;
			stateStep = 0;
			switch(state)
			{
			case STATE_START:				ChangeMotion(1);				break;
			case STATE_HIJACKING:			stackTick = 0;					ChangeMotion(1);		break;
			case STATE_LANDING:				ChangeMotion(1);				break;
			case STATE_SURPRISE:			ChangeMotion(1);				break;
			case STATE_ANGRY:				ChangeMotion(1);				break;
			case STATE_IDLE:				ChangeMotion(0);				break;
			case STATE_SLEEP:				ChangeMotion(2);				break;
			case STATE_HAPPY:				ChangeMotion(2);				break;
			// Non-walkers aim at (0, -40) relative to the house with force equal to distance / 15
			// clamped to 8..15: at (-150, 0) the distance is 150, giving 10. Walkers head toward x
			// 0 at a speed by kind (kind 4 fastest, then 2, then the rest), raised by 3/2 during
			// hurry up.
			case STATE_MOVE:
				if(!CheckLandMoveAnimal())
				{
					ChangeMotion(3);
					calcVec.x = -cons.FIX(pos.x);
					calcVec.y = cons.FIX(-40 - pos.y);
					ClbMath.NormalVector2D_fast(calcVec);
					moveVector.copy(calcVec);
					// speed grows with the distance to the origin, kept within 8..15
					moveForce = ClbUtil.Distance2D(0, 0, pos.x, pos.y) / 15;
					if(moveForce < 8) moveForce = 8;
					else if(moveForce > 15) moveForce = 15;
				}
				else
				{
					ChangeMotion(3);
					moveVector.y = 0;
					
					if(kind == 4) moveVector.x = pos.x > 0 ? -ClbUtil.Rand_2(250000, 350000) : ClbUtil.Rand_2(250000, 350000);
					else if(kind == 2) moveVector.x = pos.x > 0 ? -ClbUtil.Rand_2(200000, 250000) : ClbUtil.Rand_2(200000, 250000);
					else moveVector.x = pos.x > 0 ? -ClbUtil.Rand_2(150000, 200000) : ClbUtil.Rand_2(150000, 200000);
					
					if(Applet.sceneControl_aqua.hurryUp == 1) moveVector.x = moveVector.x * 3 / 2;
				}
				break;
			// Walkers get half of the fixed-point offset to just left of the origin at the
			// draw_offset height, so they glide into the house; every kind splashes 3..6 effect
			// drops.
			case STATE_END:					ChangeMotion(3);
				if(CheckLandMoveAnimal())
				{
					moveVector.x = -cons.FIX(pos.x + 20) / 2;
					moveVector.y = -cons.FIX(draw_offset + 5) / 2;
				}
				Applet.sceneControl_aqua.WaterDropGroupCreate(Applet.sceneControl_aqua.house.draw_x + pos.x - 10, 
						Applet.sceneControl_aqua.house.draw_y + pos.y - 80, LAYER_EFF, ClbUtil.Rand_2(3, 6));
				break;
			}
		}
		public void ChangeMotion(int _motion)				{		motion = _motion;		motionTick = 0;				}
		/**
		 * Advances the state machine then moves, returning 0; only STATE_END past tick 5 returns
		 * 1, before Move. Resting states wait some ticks, then either switch to MOVE during hurry
		 * up or roll for a change, rewinding tick so the next roll comes sooner.
		 */
		public int Update()
		{
			tick++;
			motionTick++;
			stackTick += ClbThreadSystem.GetGapTime(0);
			switch(state)
			{
			case STATE_IDLE:
				if(tick > 20)
				{
					// During hurry up an idle animal leaves at once; otherwise tick restarts at 0
					// and there is a 30 in 100 chance to change (then 60 in 100 sleep, else move).
					if(Applet.sceneControl_aqua.hurryUp != 0) ChangeState(STATE_MOVE);
					else
					{
						tick = 0;
						if(ClbUtil.Rand(100) < 30)
						{
							if(ClbUtil.Rand(100) < 60) ChangeState(STATE_SLEEP);
							else ChangeState(STATE_MOVE);
						}
					}
				}
				break;
			case STATE_SLEEP:
				if(tick > 50)
				{
					if(Applet.sceneControl_aqua.hurryUp != 0) ChangeState(STATE_MOVE);
					else
					{
						// Rewinding tick to 20 means the next sleep roll comes 30 ticks later
						// instead of 50.
						tick = 20;
						if(ClbUtil.Rand(100) < 40)
						{
							if(ClbUtil.Rand(100) < 50) ChangeState(STATE_IDLE);
							else ChangeState(STATE_MOVE);
						}
					}
				}
				break;
			case STATE_SURPRISE:
				if(tick > 30)
				{
					if(Applet.sceneControl_aqua.hurryUp != 0) ChangeState(STATE_MOVE);
					else
					{
						tick = 20;
						if(ClbUtil.Rand(100) < 50)
						{
							if(ClbUtil.Rand(100) < 50) ChangeState(STATE_IDLE);
							else ChangeState(STATE_MOVE);
						}
					}
				}
				break;
			case STATE_ANGRY:
				if(tick > 30)
				{
					if(Applet.sceneControl_aqua.hurryUp != 0) ChangeState(STATE_MOVE);
					else
					{
						tick = 20;
						if(ClbUtil.Rand(100) < 50)
						{
							if(ClbUtil.Rand(100) < 50) ChangeState(STATE_IDLE);
							else ChangeState(STATE_MOVE);
						}
					}
				}
				break;
			case STATE_HAPPY:
				if(tick > 30)
				{
					if(Applet.sceneControl_aqua.hurryUp != 0) ChangeState(STATE_MOVE);
					else
					{
						tick = 10;
						if(ClbUtil.Rand(100) < 50)
						{
							if(ClbUtil.Rand(100) < 50) ChangeState(STATE_IDLE);
							else ChangeState(STATE_MOVE);
						}
					}
				}
				break;
			case STATE_LANDING:
				if(tick > 10)
				{
					if(ClbUtil.Rand(100) < 50) ChangeState(STATE_IDLE);
					else ChangeState(STATE_MOVE);
				}
				break;
			case STATE_HIJACKING:		
				if(tick > 50) ChangeState(STATE_MOVE);			break;
			case STATE_START:
				// A start with a zero vector would never move, since Move exits on zero, so it
				// gets a small random nudge.
				if(moveVector.x == 0 && moveVector.y == 0)
				{
					moveVector.x += cons.FIX(ClbUtil.Rand(6) - 3);
					moveVector.y -= cons.FIX(ClbUtil.Rand_2(2, 5));
				}
				if(CheckLanding()) 
				{
					ChangeState(STATE_LANDING);
					// Walkers lose vertical speed on landing so they stay on the ground line.
					if(CheckLandMoveAnimal()) moveVector.y = 0;
				}
				break;
			case STATE_END:
				// The house credit is given once at tick 3; after tick 5 the animal is removed.
				if(tick == 3)
				{
					Applet.sceneControl_aqua.AddAnimals(kind, 1);
				}
				else if(tick > 5) return 1;
				break;
			}
			Move();
			return 0;
		}
		/**
		 * Walkers land when pos.y reaches -45 or lower; other kinds land when their force has
		 * decayed to 0.
		 */
		public boolean CheckLanding()
		{
			if(CheckLandMoveAnimal())
			{
				if(pos.y >= -45) return true;
			}
			else if(moveForce <= 0) return true;
			return false;
		}
		public boolean CheckLandMoveAnimal()							{		return kind == 0 || kind == 2 || kind == 4;					}
		/**
		 * Non-walkers step by heading times force; outside MOVE the force shrinks by 4/5 per frame
		 * (50, 40, 32, ... 3, 2, 1, 0), and in MOVE the heading is re-aimed at (0, -40) each frame
		 * with constant force. At 0 force they bob offset.y between -10 and 10 one px per frame.
		 * Walkers add raw velocity, clamp to y 0 outside MOVE and get friction and, while
		 * starting, gravity.
		 */
		public void Move()
		{
			if((moveVector.x == 0 & moveVector.y == 0)) return;
			beforePos.copy(pos);
			if(!CheckLandMoveAnimal())
			{
				if(moveForce > 0)
				{
					if(state == STATE_END)
					{
						// Halving each frame makes an ending non-walker stop within a few frames.
						moveForce /= 2;
					}
					pos.x += cons.UNFIX(moveVector.x * moveForce);
					pos.y += cons.UNFIX(moveVector.y * moveForce);
					if(state != STATE_MOVE) moveForce = moveForce * 4 / 5;
					else
					{
						calcVec.x = -cons.FIX(pos.x);
						calcVec.y = cons.FIX(-40 - pos.y);
						ClbMath.NormalVector2D_fast(calcVec);
						moveVector.copy(calcVec);
					}
				}
				else
				{
					if(offsetForce < 0) 
					{
						if(offset.y > -10)
						{
							offset.y--;
							if(offset.y <= -10) offsetForce = cons.FIX(2);
						}
					}
					else
					{
						if(offset.y < 10)
						{
							offset.y++;
							if(offset.y >= 10) offsetForce = -cons.FIX(2);
						}
					}
					// A hovering mover has a 10 in 100 chance each frame to stop and idle.
					if(state == STATE_MOVE && ClbUtil.Rand(100) < 10) ChangeState(STATE_IDLE);
				}
			}
			else 
			{
				if(state == STATE_END)
				{
					moveVector.x = moveVector.x * 9 / 10;
					moveVector.y = moveVector.y * 9 / 10;
				}
				pos.x += cons.UNFIX(moveVector.x);
				pos.y += cons.UNFIX(moveVector.y);
				if(state != STATE_MOVE)
				{
					if(pos.y >= 0) 
					{
						pos.y = 0;
						moveVector.y = 0;
						moveVector.x = 0;
						moveVector.y = 0;
					}
					else 
					{
						moveVector.x = moveVector.x * 9 / 10;
						// Gravity for falling walkers is 20000 fixed-point units per frame until
						// they reach y 0.
						if(state == STATE_START) moveVector.y += 20000;
					}
				}
			}
			
			// Any animal not already ending whose house-relative position falls in the rectangle
			// (0, -50, 60, 140) tested by ClbUtil.CollisionRectPoint starts ending, which later
			// credits it to the house.
			if(state != STATE_END && ClbUtil.CollisionRectPoint(0, -50, 60, 140, pos.x, pos.y, 1, 1)) ChangeState(SceneAnimal.STATE_END);
		}
		/**
		 * Copies values field by field so each pooled slot keeps its own vector objects.
		 */
		public void Copy(SceneAnimal obj)
		{
			kind = obj.kind;
			state = obj.state;
			tick = obj.tick;
			stackTick = obj.stackTick;
			stateStep = obj.stateStep;
			motion = obj.motion;
			motionTick = obj.motionTick;
			uid = obj.uid;
			draw_offset = obj.draw_offset;
			moveForce = obj.moveForce;
			offsetForce = obj.offsetForce;
			pos.copy(obj.pos);
			beforePos.copy(obj.beforePos);
			offset.copy(obj.offset);
			moveVector.copy(obj.moveVector);
			calcVec.copy(obj.calcVec);
		}
	}
	/**
	 * Draws the house and its coin gauges; draw_x and draw_y are the origin for animals, coins,
	 * boxes and trace bombs.
	 */
	public class AnimalHouse
	{
		public int			draw_x, draw_y;
		public int					offset_x, offset_y;
		public int					state, tick;
		public byte				ani_index;
		public AniContainer		aniHouse;
		public myImage				imgGage;
		
		public void Init(int _x, int _y)
		{
			draw_x = _x;
			draw_y = _y;
			offset_x = offset_y = 0;
			ChangeState(0);
		}
		public void ChangeState(int _state)
		{
			state = _state;
			tick = 0;
		}
		/**
		 * Ignored until LoadResource has created the animation; restarts it at the chosen wrap
		 * index.
		 */
		public void ChangeAniIndex(int _index)
		{
			if(aniHouse == null) return;
			
			ani_index = (byte)_index;
			aniHouse.curWrapIndex = ani_index;
			aniHouse.tick = 0;
		}
		/**
		 * Loads only when not yet loaded, so repeated calls keep the same art.
		 */
		public boolean LoadResource()
		{
			if(aniHouse == null)
			{
				aniHouse = ClbLoader.CreateAniContainer(10601);
				imgGage = ClbLoader.CreateImage(209, 255, 0);
			}
			return true;
		}
		public boolean FreeResource()
		{
			cons.SAFE_DELETE_ANICONTAINER(aniHouse);
			aniHouse = null;
			
			cons.SAFE_DELETE_IMAGE(imgGage);
			imgGage = null;
			return true;
		}
		/**
		 * Target point for coins flying into the house: 40 px right of it and 125 px up.
		 */
		public int GetCoinGageX()
		{
			return draw_x + offset_x + 40;
		}
		public int GetCoinGageY()
		{
			return draw_y + offset_y - 125;
		}
		public void Paint(int animalTotal, int oy)						{	Paint(animalTotal, 0, oy);		}
		/**
		 * Calling AniContainer.Update here ties the house animation speed to the paint rate. The
		 * sub-coin gauge flashes with coinSub_change_tick * 20, and while coin_change_tick is
		 * positive the coin icon is redrawn enlarged: tick 4 gives scale 120.
		 */
		public void Paint(int animalTotal, int ox, int oy)
		{
			AniContainer.Update(aniHouse);
			KeyAniManager.Paint_OP_Container_Ani(aniHouse, aniHouse.tick, draw_x + offset_x + ox, draw_y + offset_y + oy, 0, 
					100, 100, 0, 0, 0, 0, 0xff000000);
			
			int x = draw_x + offset_x + ox + 40, y = draw_y + offset_y + oy;
			Applet.gPixelOp.kind = 0;
			if(CharacterManager.defaultHeroData.coinSub_change_tick > 0) 
				PixelOp.set(Applet.gPixelOp, 4, CharacterManager.defaultHeroData.coinSub_change_tick * 20, 
						0xffffffff);
			Applet.DrawGageAndFrameVirt(x + 1, y, imgGage, 0, imgGage, 1, 0, 7, 10, 
					CharacterManager.defaultHeroData.GetCoinSubCnt(), Applet.gPixelOp);
			Graph.DrawImage(imgGage, x, y - 125, 0, 2, 0, 1, 1, 0, null);
			if(CharacterManager.defaultHeroData.coin_change_tick > 0) 
			{
				int v = CharacterManager.defaultHeroData.coin_change_tick * 5 + 100;
				PixelOp.set(Applet.gPixelOp, 4, CharacterManager.defaultHeroData.coin_change_tick * 25, 0xffffffff);
				Graph.DrawImageScale(imgGage, x, y - 125, 0, 2, 0, v, v, 1, 1, 
						0, 0, Applet.gPixelOp);
			}
		}
	}
	/**
	 * Counters are stored packed via ClbUtil.PackValueCipher with Applet.testValue, so reads and
	 * writes must go through the accessors, never the raw fields.
	 */
	public class SceneEnemyControl
	{
		public static final int		ENEMY_MAXNUM			= 3;
		private int				enemyCnt;
		public SceneEnemy[]		enemy					= new SceneEnemy[ENEMY_MAXNUM];
		public int				makeEnemyCnt;
		private int				deadCnt;
		
		public int GetEnemyCnt()							{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, enemyCnt);				}
		public void SetEnemyCnt(int cnt)					{		enemyCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);						}
		public void AddEnemyCnt(int cnt)					{		SetEnemyCnt(GetEnemyCnt() + cnt);												}
		public int GetDeadCnt()							{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, deadCnt);					}
		public void SetDeadCnt(int cnt)					{		deadCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);						}
		public void AddDeadCnt(int cnt)					{		SetDeadCnt(GetDeadCnt() + cnt);													}
		
		public SceneEnemyControl()
		{
			for(int i = 0; i < ENEMY_MAXNUM; i++)
				enemy[i] = new SceneEnemy();
		}
		public void Init()
		{
			SetEnemyCnt(0);		SetDeadCnt(0);
			makeEnemyCnt = 0;
		}
		public void MakeEnemy()
		{
		}
		public void MakeEnemy(int _type)
		{
		}
	}
	/**
	 * One enemy; strengths are kept packed like the control's counters and only reached through
	 * accessors.
	 */
	public class SceneEnemy
	{
		public final static int 	MOTION_NORMAL		= 0;
		public final static int 	MOTION_NORMAL_2		= 4;
		public final static int 	MOTION_ATTACK		= 1;
		public final static int 	MOTION_ATTACK_2		= 5;
		public final static int 	MOTION_DAMAGE		= 2;
		public final static int 	MOTION_DAMAGE_2		= 6;
		public final static int 	MOTION_DEAD			= 3;
		public final static int 	MOTION_MAXNUM		= 7;
		public final static int 	STATE_NORMAL		= 0;
		public final static int 	STATE_ATTACK		= 1;
		public final static int 	STATE_DAMAGE		= 2;
		public final static int 	STATE_DEAD			= 3;
		public final static int	MOVE_NONE			= 0;
		public final static int	MOVE_LEFT			= 1;
		public final static int	MOVE_RIGHT			= 2;
		public final static int 	HIJACK_MAXNUM		= 20;
		public final static int	TYPE_OCTOPUS		= 0;
		public final static int	TYPE_CRAB			= 1;
		public final static int	TYPE_SUBMARINE		= 2;
		public final static int	TYPE_MAXNUM			= 3;
		
		public int[][]		motion_endKey		= {
								{0, 26, 21, 0, 0, 26, 21},
								{0, 20, 16, 0, 0, 20, 16},
								{0, 24, 16, 0, 0, 24, 16}
							};
		public int[]		attack_obj_tick		= {15, 13, 14};
		public int 			type, typeOffsetY;
		public int 			x, y, offset_x, offset_y;
		public AniContainer enemy;
		public int 			state, tick;
		public int 			motion, motionTick;
		private int			maxStrength, curStrength, addStrength;
		public int			makeTurn, curTurn, attackAfterTick;
		public int			shake_x, shake_y;
		public int			aniGage;
		public byte			missionClear;
		public int			makeEnemyCnt;
		public stVector2			moveForce		= new stVector2(); 
		public int			moveCmd;
		
		/**
		 * Positions are stored relative to the scene origin set by Init(x, y).
		 */
		public int GetPosX()								{		return Applet.sceneControl_aqua.sceneX + x;						}
		public int GetPosY()								{		return Applet.sceneControl_aqua.sceneY + y;						}
		public int GetCurStrength()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curStrength);				}
		public void SetCurStrength(int value)				{		curStrength = ClbUtil.PackValueCipher(Applet.testValue, value);					}
		/**
		 * Clamps the result to 0..max strength and sets aniGage to 10 for a gauge flash.
		 */
		public void AddCurStrength(int value)
		{
			int v = GetCurStrength() + value;
			if(v < 0) v = 0;
			else if(v > GetMaxStrength()) v = GetMaxStrength();
			SetCurStrength(v);
			aniGage = 10;
		}
		public int GetMaxStrength()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, maxStrength);				}
		public void SetMaxStrength(int value)				{		maxStrength = ClbUtil.PackValueCipher(Applet.testValue, value);					}
		public int GetAddStrength()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, addStrength);				}
		public void SetAddStrength(int value)				{		addStrength = ClbUtil.PackValueCipher(Applet.testValue, value);					}
		public void AddAddStrength(int value)				{		SetAddStrength(GetAddStrength() + value);						}
		
		/**
		 * Resets strength to 0 of the given maximum and places the enemy 40 px up; submarines sit
		 * 110 px higher and crabs 50 px lower through typeOffsetY, and curTurn starts one behind
		 * makeTurn.
		 */
		public void Init(int _type, int _turn, int _strength)
		{
			SetMaxStrength(_strength);
			SetCurStrength(0);		SetAddStrength(0);
			
			type = _type;
			makeTurn = _turn;
			makeEnemyCnt = 0;
			curTurn = _turn - 1;
			makeEnemyCnt = 0;
			shake_y = 0;
			shake_x = 0;
			offset_y = 0;
			offset_x = 0;
			y = x = 0;
			attackAfterTick = 10;
			
			typeOffsetY = 0;
			if(_type == TYPE_SUBMARINE) typeOffsetY = -110;
			else if(_type == TYPE_CRAB) typeOffsetY = 50;
			y = -40;
			missionClear = 0;
			moveCmd = MOVE_NONE;
			moveForce.init();

			state = STATE_NORMAL;
			tick = 0;
			ChangeMotion(MOTION_NORMAL);
		}
		/**
		 * Returns false without loading when an animation is already held; otherwise loads the
		 * container matching the type.
		 */
		public boolean Load()
		{
			if(enemy != null) return false;

			switch(type)
			{
			case TYPE_OCTOPUS:
				enemy = ClbLoader.CreateAniContainer(12000);
				break;
			case TYPE_CRAB:
				enemy = ClbLoader.CreateAniContainer(12001);
				break;
			case TYPE_SUBMARINE:
				enemy = ClbLoader.CreateAniContainer(12002);
				break;
			}
			return true;
		}
		public boolean Free()
		{
			cons.SAFE_DELETE_ANICONTAINER(enemy);
			enemy = null;
			return true;
		}
		public void Update()
		{
		}
		public void ChangeState(int _state)
		{
		}
		public void ChangeMotion(int _motion)		{		motion = _motion;		motionTick = 0;									}
		/**
		 * Sets a sideways force of 1..3 in the commanded direction (0 for none); octopus and crab
		 * get a small random vertical force, others a wider one set after the direction.
		 */
		public void ChangeBossMove(int _move, int param, int param2)
		{
			moveCmd = _move;
			switch(type)
			{
			case TYPE_OCTOPUS:
				if(_move == MOVE_LEFT)
				{
					moveForce.x = -ClbUtil.Rand_2(1, 3);
					moveForce.y = ClbUtil.Rand(5);
				}
				else if(_move == MOVE_RIGHT)
				{
					moveForce.x = ClbUtil.Rand_2(1, 3);
					moveForce.y = ClbUtil.Rand(5);
				}
				else if(_move == MOVE_NONE)
				{
					moveForce.x = 0;
					moveForce.y = ClbUtil.Rand(3);
				}
				break;
			case TYPE_CRAB:
				if(_move == MOVE_LEFT)
				{
					moveForce.x = -ClbUtil.Rand_2(1, 3);
					moveForce.y = ClbUtil.Rand(5);
				}
				else if(_move == MOVE_RIGHT)
				{
					moveForce.x = ClbUtil.Rand_2(1, 3);
					moveForce.y = ClbUtil.Rand(5);
				}
				else if(_move == MOVE_NONE)
				{
					moveForce.x = 0;
					moveForce.y = ClbUtil.Rand(3);
				}
				break;
			default:
				if(_move == MOVE_LEFT)
				{
					moveForce.x = -ClbUtil.Rand_2(1, 3);
				}
				else if(_move == MOVE_RIGHT)
				{
					moveForce.x = ClbUtil.Rand_2(1, 3);
				}
				else if(_move == MOVE_NONE)
				{
					moveForce.x = 0;
				}
				moveForce.y = ClbUtil.Rand(10);
				break;
			}
		}
		public void IncreaseTurn()						{		curTurn++;		}
		public void Control_Boss()
		{
		}
	}
	/**
	 * Holds up to four treasure boxes in distinct slot positions; the count is stored packed and
	 * reached through accessors.
	 */
	public class TreasureControl
	{
		public final static int					BOX_MAXNUM				= 4;
		public final static int					BOX_TYPE_LOW			= 0;
		public final static int					BOX_TYPE_MIDDLE			= 1;
		public final static int					BOX_TYPE_HI				= 2;
		public final static int					BOX_TYPE_MAXNUM			= 3;
		private int							boxCnt;
		public final int[]					boxPosX					= {120, 220, 320, 420};
		public final int[]					boxMaxStrength			= {20, 20, 20};
		public TreasureBox[]				box						= new TreasureBox[BOX_MAXNUM];
		
		public int GetBoxCnt()					{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, boxCnt);				}
		public void SetBoxCnt(int value)		{		boxCnt = ClbUtil.PackValueCipher(Applet.testValue, value);					}
		public void AddBoxCnt(int value)		{		SetBoxCnt(GetBoxCnt() + value);												}
		
		public TreasureControl()
		{
			for(int i = 0; i < BOX_MAXNUM; i++) box[i] = new TreasureBox();
		}
		public void Init()						{		SetBoxCnt(0);																}
		/**
		 * Picks a type (a roll above 70 then a second above 70 gives HI, the first alone MIDDLE,
		 * otherwise LOW) and drops a box at 160 px above its slot with strength 20 and a reward
		 * count of type + 1.
		 */
		public void Put()
		{
			int i, index, type;
			if(GetBoxCnt() >= BOX_MAXNUM) return;
			
			if(ClbUtil.Rand(100) > 70)
			{
				if(ClbUtil.Rand(100) > 70) type = BOX_TYPE_HI;
				else type = BOX_TYPE_MIDDLE;
			}
			else
			{
				type = BOX_TYPE_LOW;
			}
			
			// pick a slot position not used by any existing box
			do
			{
				// Ends because fewer than four boxes exist here, so at least one slot index is
				// free.
				index = ClbUtil.Rand(BOX_MAXNUM);
				for(i = 0; i < GetBoxCnt(); i++)
				{
					if(index == box[i].index) break;
				}
			} while(i != GetBoxCnt());
			
			box[GetBoxCnt()].Set(boxPosX[index], -160, type, boxMaxStrength[type], 1, ClbUtil.Rand(10), type + 1, index);
			AddBoxCnt(1);
		}
		public void ChangeState(int _state, int _index)			{		box[_index].ChangeState(_state);									}
		public void ChangeMotion(int _motion, int _index)			{		box[_index].ChangeMotion(_motion);									}
		/**
		 * Removed boxes are replaced by the last live box and i is stepped back; with none left
		 * nothing is copied.
		 */
		public void Update()
		{
			for(int i = 0, max = GetBoxCnt(), r; i < max; i++)
			{
				r = box[i].Update();
				if(r > 0)
				{
					AddBoxCnt(-1);
					max = GetBoxCnt();
					if(max > 0) box[i].Copy(box[GetBoxCnt()]);
					i--;
				}
			}
		}
		public void DeleteBox(int index)
		{
			AddBoxCnt(-1);
			if(GetBoxCnt() > 0) box[index].Copy(box[GetBoxCnt()]);
		}
	}
	/**
	 * One treasure box: falls in while closed, takes hits until its strength is 0, then opens,
	 * pays out, and fades away; Update returns 1 when it should be removed.
	 */
	public class TreasureBox
	{
		public final static int					STATE_CLOSE							= 0;
		public final static int					STATE_OPENING						= 1;
		public final static int					STATE_OPEN							= 2;
		public final static int					STATE_DISAPPEAR						= 3;
		public final static int 					MOTION_NORMAL						= 0;
		public final static int					MOTION_ACTION						= 1;
		public final static int					MOTION_OPENING						= 2;
		public final static int					MOTION_OPEN							= 3;
		private byte						state;
		public int							tick;
		public byte 						motion;
		public int							motionTick;
		public stVector2					pos								= new stVector2();
		public byte							type;
		public byte							index;
		private byte						compensationKind;
		private int							compensationParam;
		private int							compensationCnt;
		private int							maxStrength, curStrength;
		public int							aniGage;
		
		public void Set(int _x, int _y, int _type, int _maxStrength, int _compKind, int _compParam, int _compCnt, int _index)
		{
			type = (byte)_type;
			index = (byte)_index;
			pos.x = _x;			pos.y = _y;
			SetMaxStrength(_maxStrength);
			SetCurStrength(_maxStrength);
			SetCompensationKind((byte)_compKind);
			SetCompensationParam(_compParam);
			SetCompensationCnt(_compCnt);
			motion = 0;
			motionTick = 0;
			ChangeState(STATE_CLOSE);
		}
		public void Copy(TreasureBox obj)
		{
			state = obj.state;
			tick = obj.tick;
			motion = obj.motion;
			motionTick = obj.motionTick;
			type = obj.type;
			index = obj.index;
			pos.copy(obj.pos);
			compensationKind = obj.compensationKind;
			compensationParam = obj.compensationParam;
			compensationCnt = obj.compensationCnt;
			maxStrength = obj.maxStrength;
			curStrength = obj.curStrength;
		}
		/**
		 * Entering OPENING splashes 15..20 middle drops; entering DISAPPEAR plays the hit motion,
		 * which splashes again.
		 */
		public void ChangeState(int _state)
		{
			SetState((byte)_state);
			tick = 0;
			if(_state == STATE_OPENING)
			{
				ChangeMotion(MOTION_OPENING);
				Applet.sceneControl_aqua.WaterDropGroupCreate(pos.x, Applet.sceneControl_aqua.house.draw_y + pos.y + 5, 
						LAYER_MIDDLE, ClbUtil.Rand_2(15, 20));
			}
			else if(_state == STATE_OPEN)
			{
				ChangeMotion(MOTION_OPEN);
			}
			else if(_state == STATE_DISAPPEAR)
			{
				ChangeMotion(MOTION_ACTION);
			}
		}
		/**
		 * The hit motion always splashes 5..10 middle drops, including each time AddCurStrength is
		 * called.
		 */
		public void ChangeMotion(int _motion)
		{
			motion = (byte)_motion;
			motionTick = 0;
			
			if(_motion == MOTION_ACTION) 
				Applet.sceneControl_aqua.WaterDropGroupCreate(pos.x, Applet.sceneControl_aqua.house.draw_y + pos.y + 5, 
						LAYER_MIDDLE, ClbUtil.Rand_2(5, 10));
		}
		public int Update()
		{
			tick++;
			motionTick++;
			if(aniGage > 0) aniGage--;
			switch(GetState())
			{
			// Falls by tick / 2 px per frame capped at 10 (tick 2 gives 1, tick 20 and later give
			// 10) until it rests at -10, then splashes and plays the hit motion.
			case STATE_CLOSE:
				if(pos.y < -10)
				{
					pos.y += tick >> 1 > 10 ? 10 : tick >> 1;
					if(pos.y >= -10) 
					{
						pos.y = -10;
						Applet.sceneControl_aqua.WaterDropGroupCreate(pos.x, Applet.sceneControl_aqua.house.draw_y + pos.y + 5, 
								LAYER_MIDDLE, ClbUtil.Rand_2(15, 20));
						ChangeMotion(MOTION_ACTION);
					}
				}
				// When the hit motion has played for ten ticks the box returns to normal if
				// strength remains, or starts opening at 0.
				if(motion == MOTION_ACTION && motionTick > 10)
				{
					if(GetCurStrength() > 0) ChangeMotion(MOTION_NORMAL);
					else ChangeState(STATE_OPENING);
				}
				break;
			case STATE_OPENING:
				// After 50 opening ticks the reward flies up 50 px from above the box via
				// moveApplyEffect, then the box stays open 20 ticks and fades 20 more.
				if(tick > 50)
				{
					Applet.moveApplyEffect.AddMoveApplyEffect(pos.x, pos.y + Applet.sceneControl_aqua.house.draw_y - 50, 
							pos.x, pos.y + Applet.sceneControl_aqua.house.draw_y - 100, 1, 
							GetCompensationKind(), GetCompensationParam(), GetCompensationCnt(), 0, 0);
					ChangeState(STATE_OPEN);
				}
				break;
			case STATE_OPEN:
				if(tick > 20) ChangeState(STATE_DISAPPEAR);
				break;
			case STATE_DISAPPEAR:
				if(tick > 20) return 1;
				break;
			}
			return 0;
		}
		public byte GetState()									{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, state);					}
		public void SetState(byte cnt)							{		state = ClbUtil.PackValueCipher(Applet.testValue, cnt);							}
		public byte GetCompensationKind()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, compensationKind);			}
		public void SetCompensationKind(byte cnt)				{		compensationKind = ClbUtil.PackValueCipher(Applet.testValue, cnt);				}
		public int GetCompensationParam()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, compensationParam);		}
		public void SetCompensationParam(int cnt)				{		compensationParam = ClbUtil.PackValueCipher(Applet.testValue, cnt);				}
		public int GetCompensationCnt()						{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, compensationCnt);			}
		public void SetCompensationCnt(int cnt)				{		compensationCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);				}
		public int GetCurStrength()							{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curStrength);				}
		public void SetCurStrength(int value)					{		curStrength = ClbUtil.PackValueCipher(Applet.testValue, value);					}
		/**
		 * Clamps to 0..max, flashes the gauge and replays the hit motion, so even a change of 0 is
		 * visible.
		 */
		public void AddCurStrength(int value)
		{
			int v = GetCurStrength() + value;
			if(v < 0) v = 0;
			else if(v > GetMaxStrength()) v = GetMaxStrength();
			SetCurStrength(v);
			aniGage = 10;
			ChangeMotion(MOTION_ACTION);
		}
		public int GetMaxStrength()							{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, maxStrength);				}
		public void SetMaxStrength(int value)					{		maxStrength = ClbUtil.PackValueCipher(Applet.testValue, value);					}
	}
	/**
	 * A timed bomb: waits 60 ticks, then bursts, hits the boxes and sprays coins; Update returns 1
	 * on arming and 2 when done.
	 */
	public class LightBomb
	{
		public final static int			STATE_NORMAL				= 0;
		public final static int			STATE_BOMB					= 1;
		public int					state, tick;
		public int					x, y, value;
		
		public void Set(int _x, int _y, int _value)
		{
			x = _x;
			y = _y;
			value = _value;
			ChangeState(STATE_NORMAL);
		}
		public void Copy(LightBomb obj) { state = obj.state;				tick = obj.tick;				x = obj.x;						y = obj.y;			value = obj.value;			}
		public void ChangeState(int _state)	{		state = _state;					tick = 0;		}
		public int Update()
		{
			tick++;
			if(state == STATE_NORMAL)
			{
				if(tick > 60)
				{
					ChangeState(STATE_BOMB);
					return 1;
				}
			}
			else
			{
				// At burst tick 10 the boxes lose value strength; at tick 12 value coins spray up
				// from the bomb, converted to house-relative positions.
				if(tick == 10)
				{
					Applet.sceneControl_aqua.SceneShake(value);
				}
				else if(tick == 12)
				{
					for(int i = 0; i < value; i++)
					{
						Applet.sceneControl_aqua.coin.CoinBombGenerate(x - Applet.sceneControl_aqua.house.draw_x + ClbUtil.Rand(10) - 5, 
							y - Applet.sceneControl_aqua.house.draw_y - ClbUtil.Rand_2(5, 10), 
							cons.FIX(ClbUtil.Rand(16) - 8), -cons.FIX(ClbUtil.Rand_2(25, 40)), 0, 0);
					}
				}
				else if(tick > 25) return 2;
			}
			return 0;
		}
	}
	/**
	 * A splash drop in fixed point that slows sideways and drifts toward a vertical speed near
	 * force; Update returns 1 when it should be removed.
	 */
	public class DynamicDrop
	{
		public final static int STATE_NORMAL					= 0;
		public final static int STATE_DISAPPEAR					= 1;
		public int				state, count, tick;
		public int				x, y, force;
		public stVector2		vec								= new stVector2();
		public int				layer;
		
		public void Set(int _x, int _y, int _vx, int _vy, int _force, int _count, int _layer)
		{
			x = _x;				y = _y;
			vec.x = _vx;		vec.y = _vy;
			force = _force;
			count = _count;
			layer = _layer;
			ChangeState(STATE_NORMAL);
		}
		public void ChangeState(int _state)					{		state = _state;						tick = 0;					}
		public int Update()
		{
			tick++;
			count--;
			x += vec.x;
			y += vec.y;
			// Sideways speed shrinks to 4/5 each frame; vertical speed above force is cut by 2/3
			// when large or stepped down by 65536, and speed far below force decays by 9/10.
			if(vec.x != 0) vec.x = vec.x * 4 / 5;
			if(vec.y > force)
			{
				if(vec.y > 65536) vec.y = vec.y * 2 / 3;
				else vec.y -= 65536;
			}
			else if(vec.y < force - 65536) vec.y = vec.y * 9 / 10;
			
			if(state == STATE_NORMAL)
			{
				// A normal drop is removed once it rises past 10 px above the house line; running
				// out of count starts a five-tick fade instead.
				if(cons.UNFIX(y) < -10) return 1;
				if(count <= 0) ChangeState(STATE_DISAPPEAR);
			}
			else
			{
				if(tick > 5) return 1;
			}
			return 0;
		}
		public void Copy(DynamicDrop obj)
		{
			state = obj.state;		tick = obj.tick;		x = obj.x;		y = obj.y;			vec.copy(obj.vec);
			force = obj.force;		count = obj.count;		layer = obj.layer;
		}
	}
	/**
	 * A background drop in fixed point that moves by its velocity, sways while falling straight
	 * and fades after its random life of 100..500 ticks.
	 */
	public class WaterDrop
	{
		public final static int	STATE_NORMAL							= 0;
		public final static int	STATE_DISAPPEAR							= 1;
		public int					state, tick;
		public int 				x, y, count;
		public byte			layer;
		public int					speed;
		public stVector2			vec										= new stVector2();
		
		/**
		 * A plain drop has no sideways motion and starts at its settle speed.
		 */
		public void Set(int _x, int _y, int _layer, int _speed)				{		Set(_x, _y, _layer, _speed, 0, _speed);														}
		public void Set(int _x, int _y, int _layer, int _speed, int _vx, int _vy)
		{
			x = _x;				y = _y;
			layer = (byte)_layer;
			speed = _speed;
			count = ClbUtil.Rand_2(100, 500);
			vec.x = _vx;		vec.y = _vy;
			ChangeState(STATE_NORMAL);
		}
		
		public void ChangeState(int _state)			{		state = _state;											tick = 0;							}
		public int Update()
		{
			tick++;
			count--;
			x += vec.x;
			y += vec.y;
			if(vec.x != 0) vec.x = vec.x * 7 / 8;
			else
			{
				// near and middle drops sway sideways while falling
				if(layer != LAYER_FAR && layer != LAYER_EFF)
				{
					// The sway follows count % 8: 1 and 3 move left one unit, 5 and 7 right, so it
					// cancels over eight ticks.
					int c = count % 8;
					if(c == 1 || c == 3) x -= cons.FIX(1);
					else if(c == 5 || c == 7) x += cons.FIX(1);
				}
			}
			if(vec.y > speed)
			{
				y += cons.UNFIX(vec.y);
				if(vec.y > 65536) vec.y = vec.y * 2 / 3;
				else vec.y -= 65536;
			}
			else if(vec.y < speed - 65536) vec.y = vec.y * 14 / 15;
			
			if(state == STATE_NORMAL)
			{
				if(count <= 0) ChangeState(STATE_DISAPPEAR);
				if(y < -10) return 1;
			}
			else
			{
				if(tick > 5) return 1;
			}
			return 0;
		}
		public void Copy(WaterDrop obj)
		{
			state = obj.state;		tick = obj.tick;		x = obj.x;			y = obj.y;
			count = obj.count;		layer = obj.layer;		speed = obj.speed;									vec.copy(obj.vec);
		}
	}
	
	/**
	 * Coin particles in fixed point relative to the house; they fall, rest on the ground line,
	 * then fly into the house gauge and are removed.
	 */
	public class SceneCoin
	{
		public static final int 		PARTICLE_MAXNUM										= 100;
		public static final int		STATE_CREATE										= 0;
		public static final int		STATE_MOVE											= 1;
		public static final int		STATE_STOP											= 2;
		public static final int		STATE_END											= 3;
		public int				particleCount;
		public SceneCoin_Part[] 		particles										= new SceneCoin_Part[PARTICLE_MAXNUM];
		
		public SceneCoin()
		{
			for(int i = 0; i < PARTICLE_MAXNUM; i++) particles[i] = new SceneCoin_Part();
			particleCount = 0;
		}
		public void Init()											{	particleCount = 0;					}
		/**
		 * Same rule as CheckMakeAnimal: returns cnt when under the free count, otherwise one less
		 * than it, or -1 when full.
		 */
		public int CheckMakeCoin(int cnt)
		{
			if(Applet.sceneControl_aqua.coin.particleCount >= PARTICLE_MAXNUM) return -1;
			int left = PARTICLE_MAXNUM - Applet.sceneControl_aqua.coin.particleCount;
			return cnt < left ? cnt : left - 1;
		}
		/**
		 * Spreads cnt drops over the screen width, starting left of the house and 160 px up.
		 */
		public void CoinDropGenerate(int cnt)							{		CoinDropGenerate(-cons.FIX(Graph.lcd_cw + 50), -cons.FIX(160), Graph.lcd_cw + 100, 10, cnt);		}
		public void CoinDropGenerate(int x, int y, int cnt)			{		CoinDropGenerate(x, y, 60, 30, cnt);												}
		public void CoinDropGenerate(int x, int y, int width, int height, int cnt)
		{
			for(int i = 0; i < cnt; i++)
			{
				CoinDropGenerate(x + cons.FIX(ClbUtil.Rand(width) - (width >> 1)), y + cons.FIX(ClbUtil.Rand(height) - (height >> 1)), 
						ClbUtil.Rand(4) - 2, 0, 0, 0);
			}
		}
		public void CoinDropGenerate(int x, int y, int ax, int ay, int param, int param2)
		{
			// Keeps one slot free: at 99 particles further coins are dropped.
			if(particleCount >= PARTICLE_MAXNUM - 1) return;
			particles[particleCount++].Set(x, y, ax, ay, param, param2);
		}
		public void CoinBombGenerate(int x, int y, int cnt)			{		CoinBombGenerate(x, y, 40, 20, cnt);							}
		public void CoinBombGenerate(int x, int y, int width, int height, int cnt)
		{
			int 		i;
			// small values are plain pixels and get converted to fixed point
			if(x != 0 && cons.ABS(x) < 10000) x = cons.FIX(x);
			if(y != 0 && cons.ABS(y) < 10000) y = cons.FIX(y);
			for(i = 0; i < cnt; i++)
			{
				CoinBombGenerate(x + cons.FIX(ClbUtil.Rand(width) - (width >> 1)), y + cons.FIX(ClbUtil.Rand(height) - (height >> 1)), 
						cons.FIX(ClbUtil.Rand(10) - 5), -cons.FIX(ClbUtil.Rand_2(15, 30)), 0, 0);
			}
		}
		/**
		 * Converts small non-zero coordinates to fixed point, then stores the particle unless only
		 * one slot is left.
		 */
		public void CoinBombGenerate(int x, int y, int ax, int ay, int param, int param2)
		{
			int 		x_value = x, y_value = y;
			if(particleCount >= PARTICLE_MAXNUM - 1) return;
			if(x != 0 && cons.ABS(x) < 10000) x_value = cons.FIX(x);
			if(y != 0 && cons.ABS(y) < 10000) y_value = cons.FIX(y);
			particles[particleCount++].Set(x_value, y_value, ax, ay, param, param2);
		}
		/**
		 * Spreads cnt coins around the point, all with the same given velocity.
		 */
		public void CoinBombGenerate(int x, int y, int width, int height, int cnt, 
				int ax, int ay, int param, int param2)
		{
			int 		x_value = x, y_value = y;
			if(x != 0 && cons.ABS(x) < 10000) x_value = cons.FIX(x);
			if(y != 0 && cons.ABS(y) < 10000) y_value = cons.FIX(y);
			for(int i = 0; i < cnt; i++)
			{
				CoinBombGenerate(x_value + cons.FIX(ClbUtil.Rand(width) - (width >> 1)), y_value + cons.FIX(ClbUtil.Rand(height) - (height >> 1)), 
						ax, ay, 0, 0);
			}
		}
		/**
		 * Each particle advances by state; STOP and END particles are handed to a fly effect
		 * toward the house gauge and swap-removed, with i stepped back.
		 */
		public void Update()
		{
			int 		i;
			for(i = 0; i < particleCount; i++)
			{
				particles[i].state_tick++;
				particles[i].count++;
				
				switch(particles[i].state)
				{
				case STATE_CREATE:
					if(particles[i].state_tick > 5) particles[i].ChangeState(STATE_MOVE);
					particles[i].calcVec.x = particles[i].ax;
					particles[i].calcVec.y = particles[i].ay;
					ClbMath.NormalVector2D_fast(particles[i].calcVec);
					particles[i].x += (particles[i].calcVec.x << 1);
					particles[i].y += (particles[i].calcVec.y << 1);
					break;
				case STATE_MOVE:
					// A moving coin may end after 120 ticks, or after 50 with a per-frame chance
					// growing with age; each trigger then has a 20 in 100 chance to switch to END.
					if(particles[i].state_tick > 120 || (particles[i].state_tick > 50 && 
									ClbUtil.Rand(100) < particles[i].state_tick - 50)) 
					{
						if(ClbUtil.Rand(100) < 20) particles[i].ChangeState(STATE_END);
					}
					particles[i].ax = particles[i].ax * 98 / 100;
					if(particles[i].ay < particles[i].maxSpeed) 
					{
						// Falling speed rises toward maxSpeed, by cons.FIX(4) while still moving
						// up faster than that and by cons.FIX(1) otherwise.
						particles[i].ay += particles[i].ay < -cons.FIX(4) ? cons.FIX(4) : cons.FIX(1);
					}
					particles[i].x += particles[i].ax;
					particles[i].y += particles[i].ay;
					break;
				case STATE_STOP:
					if(particles[i].state_tick > 20)
					{
						Applet.moveApplyEffect.AddMoveApplyEffect(cons.UNFIX(particles[i].x) + Applet.sceneControl_aqua.house.draw_x, 
								cons.UNFIX(particles[i].y) + Applet.sceneControl_aqua.house.draw_y, 
								Applet.sceneControl_aqua.house.GetCoinGageX(), Applet.sceneControl_aqua.house.GetCoinGageY(), 0, 1, 
								particles[i].rotate, 0, 0, 0);
						particleCount--;
						particles[i].copy(particles[particleCount]);
						i--;
						continue;
					}
					break;
				case STATE_END:
					if(particles[i].state_tick > 20)
					{
						Applet.moveApplyEffect.AddMoveApplyEffect(cons.UNFIX(particles[i].x) + Applet.sceneControl_aqua.house.draw_x, 
								cons.UNFIX(particles[i].y) + Applet.sceneControl_aqua.house.draw_y, 
								Applet.sceneControl_aqua.house.GetCoinGageX(), Applet.sceneControl_aqua.house.GetCoinGageY(), 0, 1, 
								particles[i].rotate, 0, 0, 0);
						particleCount--;
						particles[i].copy(particles[particleCount]);
						i--;
						continue;
					}
					particles[i].ax = particles[i].ax * 98 / 100;
					if(particles[i].ay < particles[i].maxSpeed) 
					{
						particles[i].ay += particles[i].ay < -cons.FIX(4) ? cons.FIX(4) : cons.FIX(1);
					}
					// Ending coins halve their vertical speed each frame so they settle quickly.
					particles[i].ay /= 2;
					particles[i].x += particles[i].ax;
					particles[i].y += particles[i].ay;
					break;
				}
				if(particles[i].state < STATE_STOP)
				{
					// Reaching within 5 px of the ground line stops a coin; otherwise it spins,
					// e.g. rotate 350 with speed 15 wraps to 5.
					if(cons.UNFIX(particles[i].y) > -5) particles[i].ChangeState(STATE_STOP);
					else
					{
						particles[i].rotate = (particles[i].rotate + particles[i].rotSpeed + 360) % 360;
					}
				}
			}
		}
		/**
		 * Coins are drawn at house-relative positions; the frame is rotate / 40 % 8, so 90 gives
		 * frame 2. Resting and ending coins flash with state_tick * 12, and new movers grow from
		 * scale 80 by 5 per tick.
		 */
		public void Paint(int centerX, int centerY)
		{
			int i, x, y, xs, ys;
			for(i = 0; i < particleCount; i++)
			{
				x = cons.UNFIX(particles[i].x) + centerX;
				y = cons.UNFIX(particles[i].y) + centerY;
				Applet.gPixelOp.kind = 0;
				if(particles[i].state == STATE_CREATE)
				{
					PixelOp.set(Applet.gPixelOp, 4, (5 - particles[i].state_tick) * 50, 0xffffffff);
					xs = 100 + (5 - particles[i].state_tick) * 60;
					ys = 100 - (5 - particles[i].state_tick) * 10;
				}
				else if(particles[i].state == STATE_STOP || particles[i].state == STATE_END) 
				{
					PixelOp.set(Applet.gPixelOp, 4, particles[i].state_tick * 12, 0xffffffff);
					xs = ys = 100;
				}
				else if(particles[i].state == STATE_MOVE && particles[i].state_tick < 5) 
				{
					xs = ys = 80 + particles[i].state_tick * 5;
				}
				else xs = ys = 100;
				Graph.DrawImageScale(Applet.imgCoinRotate, x, y, particles[i].rotate / 40 % 8, 0, 0, xs, ys, 1, 1, 0, 0, Applet.gPixelOp);
			}
		}
		public class SceneCoin_Part
		{
			public int				count;
			public int				x, y;
			public int				ax, ay;
			public int				state;
			public int				state_tick;
			public int				bounce;
			public int				rotate;
			public int				rotSpeed;
			public int				maxSpeed;
			public int				param, param2;
			public stVector2		calcVec						= new stVector2();
			
			/**
			 * Set ends by switching to STATE_MOVE, so each new particle starts moving with
			 * state_tick 0, a random angle, spin 10..20 and fall limit 250000..350000.
			 */
			public void Set(int _x, int _y, int _ax, int _ay, int _param, int _param2)
			{
				x = _x;				y = _y;
				ax = _ax;			ay = _ay;
				param = _param;		param2 = _param2;
				count = 0;		state = STATE_CREATE;		state_tick = 0;		bounce = 0;
				rotate = ClbUtil.Rand(36) * 10;		rotSpeed = ClbUtil.Rand_2(10, 20);
				maxSpeed = ClbUtil.Rand_2(250000, 350000);
				ChangeState(STATE_MOVE);
			}
			public void ChangeState(int _state)
			{
				state = _state;
				state_tick = 0;
				// A stopped coin lies flat at rotate 90 with no velocity.
				if(_state == STATE_STOP)
				{
					rotate = 90;
					ay = ax = 0;
				}
			}
			public void copy(SceneCoin_Part obj)
			{
				count = obj.count;					x = obj.x;					y = obj.y;
				ax = obj.ax;						ay = obj.ay;				state = obj.state;
				state_tick = obj.state_tick;		bounce = obj.bounce;
				rotate = obj.rotate;				rotSpeed = obj.rotSpeed;	maxSpeed = obj.maxSpeed;
				param = obj.param;					param2 = obj.param2;
				
				calcVec.copy(obj.calcVec);
			}
		}
	}
	
	/**
	 * Up to 50 trace bombs with a packed count read through accessors.
	 */
	public class TraceBombControl
	{
		private int				bombCnt;
		public static final int 		BOMB_MAXNUM							= 50;
		public TraceBomb[]		bombs								= new TraceBomb[BOMB_MAXNUM];
		
		public int GetBombCnt()					{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, bombCnt);				}
		public void SetBombCnt(int cnt)			{		bombCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt);					}
		public void AddBombCnt(int cnt)			{		SetBombCnt(GetBombCnt() + cnt);												}
		
		public TraceBombControl()
		{
			for(int i = 0; i < BOMB_MAXNUM; i++) bombs[i] = new TraceBomb();
		}
		public void Init()						{		SetBombCnt(0);																}
		public void AddBomb(int cnt, int kind) { }
		/**
		 * Adds a bomb at (x, y) when a slot is free; coordinates pass through TraceBomb.Set's
		 * pixel conversion.
		 */
		public void AddBomb(int x, int y, int tid, int pw)
		{
			if(GetBombCnt() >= BOMB_MAXNUM) return;
			
			bombs[GetBombCnt()].Set(x, y, tid, pw);
			AddBombCnt(1);
		}
		/**
		 * Out-of-range indexes are ignored; the last bomb is moved in only when the removed one
		 * was not last.
		 */
		public void DeleteBomb(int index)
		{
			if(index >= GetBombCnt()) return;
			
			AddBombCnt(-1);
			if(index < GetBombCnt()) bombs[index].Copy(bombs[GetBombCnt()]);
		}
		/**
		 * A bomb whose Update returns above 0 is replaced by the last live one, the count shrinks
		 * and i is stepped back.
		 */
		public void Update()
		{
			for(int i = 0, max = GetBombCnt(), b; i < max; i++)
			{
				b = bombs[i].Update();
				if(b > 0)
				{
					if(i < --max) bombs[i].Copy(bombs[max]);
					AddBombCnt(-1);
					max = GetBombCnt();
					i--;
				}
			}
		}
		/**
		 * Rotation is (360 - angle) % 360. Ready bombs fade in over five ticks, then flash;
		 * exploding bombs flash for three ticks, then turn red and grow by 40 per tick (tick 4
		 * gives 180); moving bombs pulse |20 - tick % 40| * 5, from 0 to 100 over 40 ticks.
		 */
		public void Paint(int centerX, int centerY)
		{
			int 		x, y, xs, ys, i, max;
			for(i = 0, max = GetBombCnt(); i < max; i++)
			{
				x = cons.UNFIX(bombs[i].curPos.x) + centerX;
				y = cons.UNFIX(bombs[i].curPos.y) + centerY;
				Applet.gPixelOp_2.kind = 0;
				
				ys = (360 - bombs[i].angle) % 360;
				if(bombs[i].state == TraceBomb.STATE_READY)
				{
					if(bombs[i].tick < 5) PixelOp.set(Applet.gPixelOp_2, 1, bombs[i].tick * 50, 0xff000000);
					else PixelOp.set(Applet.gPixelOp_2, 4, (10 - bombs[i].tick) * 50, 0xffffffff);
					xs = 100;
				}
				else if(bombs[i].state == TraceBomb.STATE_BOMB)
				{
					if(bombs[i].tick >= 3)
					{
						PixelOp.set(Applet.gPixelOp_2, 1, (6 - bombs[i].tick) * 80, 0xffff0000);
						xs = 100 + (bombs[i].tick - 2) * 40;
					}
					else
					{
						PixelOp.set(Applet.gPixelOp_2, 4, Graph.ALPHA_MAX, 0xffffffff);
						xs = 100;
					}
				}
				else
				{
					PixelOp.set(Applet.gPixelOp_2, 4, cons.ABS(20 - (bombs[i].tick % 40)) * 5, 0xffffff00);
					xs = 100;
				}
				
				Graph.DrawImageRotateZoom(Applet.imgAttackMon, x, y, 0, 0, 0, xs, xs, 1, 1, ys, 0, 0, Applet.gPixelOp_2);
			}
		}
	}
	public class TraceBomb
	{
		public final static int			TYPE_NORMAL							= 0;
		public final static int			TYPE_BIG								= 1;
		public final static int			STATE_READY							= 0;
		public final static int			STATE_MOVE							= 1;
		public final static int			STATE_BOMB							= 2;
		public int					state, tick;
		private byte				bombType;
		public int					targetId;
		public int					force;
		public int					angle, distance;
		public stVector2			curPos								= new stVector2();
		public stVector2			oldPos								= new stVector2();
		public stVector2			calcVec								= new stVector2();
		public stVector2			forceVec							= new stVector2();

		public byte GetBombType()										{		return ClbUtil.GetUnpackValueCipher(Applet.testValue, bombType);				}
		public void SetBombType(byte cnt)								{		bombType = ClbUtil.PackValueCipher(Applet.testValue, cnt);					}
		/**
		 * Small non-zero coordinates are taken as pixels and converted to fixed point; each bomb
		 * gets a random angle, a force of cons.FIX(1) and starts ready.
		 */
		public void Set(int x, int y, int tid, int type)
		{
			if(x != 0 && cons.ABS(x) < 10000) x = cons.FIX(x);
			if(y != 0 && cons.ABS(y) < 10000) y = cons.FIX(y);
			curPos.x = oldPos.x = x;
			curPos.y = oldPos.y = y;
			angle = ClbUtil.Rand(360);
			distance = 0;
			force = cons.FIX(1);
			targetId = tid;
			SetBombType((byte)type);
			ChangeState(STATE_READY);
		}
		public void ChangeState(int _state)								{		state = _state;									tick = 0;			}
		public void Copy(TraceBomb obj)
		{
			bombType = obj.bombType;			state = obj.state;				tick = obj.tick;
			targetId = obj.targetId;			force = obj.force;
			angle = obj.angle;					distance = obj.distance;
			curPos.copy(obj.curPos);			oldPos.copy(obj.oldPos);
			calcVec.copy(obj.calcVec);			forceVec.copy(obj.forceVec);
		}
		
		public int Update() { return 0; }
	}
}
