/*
 * Runs the front-end screens of the game: splash, logo, title, theme list, main menu, pause menu,
 * options and privacy agreement, plus sub-screens whose work is forwarded to shared objects on
 * Applet. Each entry point (inputProcess, TouchClick, TouchSetting, update, paint, screenChange,
 * loadResource, freeResource) switches on the current screen id and either handles that screen
 * here or forwards to its object. screenChange sets screenId, sets runState to 1 and loads
 * resources. update counts ticks and, once runState_tick passes pageFadeTick, either completes a
 * pending change (runState 2) or sets runState to 0 and rebuilds the touch buttons (runState 1).
 * Input is swallowed while runState is 1 or 2.
 */
package com.ellator.game.animalgostpack.canvas;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.R;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.data.prefs;
import com.ellator.game.animalgostpack.fbrconfig;
import com.ellator.game.animalgostpack.game.GameMain;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.lib.AniContainer;
import com.ellator.game.animalgostpack.lib.CanvasData;
import com.ellator.game.animalgostpack.lib.ClbCanvas;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbSound;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.KeyAniManager;
import com.ellator.game.animalgostpack.lib.PixelOp;

public class Canvas_Menu extends ClbCanvas 
{
	/**
	 * Row indices for drawCanvas_Option; the last row (speed) is drawn with arrows instead of an
	 * on/off pair, and ITEM_OPTION_MAXNUM bounds that loop.
	 */
	public static final int ITEM_OPTION_SOUND_EFF	= 0;
	public static final int ITEM_OPTION_SOUND_BGM	= 1;
	public static final int ITEM_OPTION_VIB		= 2;
	public static final int ITEM_OPTION_SPEED		= 3;
	public static final int ITEM_OPTION_MAXNUM	= 4;

	/**
	 * Pause-menu items; indices 0 to 4 match the params of the id-16 buttons placed for screen 6
	 * in TouchSetting, while speed is changed through the id 14/15 arrow buttons.
	 */
	public static final int ITEM_GAMEMENU_RESUME	= 0;
	public static final int ITEM_GAMEMENU_EXIT	= 1;
	public static final int ITEM_GAMEMENU_SOUND	= 2;
	public static final int ITEM_GAMEMENU_BGM		= 3;
	public static final int ITEM_GAMEMENU_VIB		= 4;
	public static final int ITEM_GAMEMENU_SPEED	= 5;
	public static final int ITEM_GAMEMENU_MAXNUM	= 6;

	public static final int ITEM_MAINBOTTOM_GALLERY	= 0;
	public static final int ITEM_MAINBOTTOM_QUEST	= 1;
	public static final int ITEM_MAINBOTTOM_MESSAGE	= 2;
	public static final int ITEM_MAINBOTTOM_OPTION	= 3;
	public static final int ITEM_MAINBOTTOM_SLOT	= 4;
	public static final int ITEM_MAINBOTTOM_FREE	= 5;
	public static final int ITEM_MAINBOTTOM_MAXNUM	= 5;
	
	/**
	 * screenChange resets menuSelect to -1, meaning nothing is chosen; changeMenuItem keeps the
	 * previous choice in menuSelect_before and zeroes itemChangeTime, which update raises by one
	 * each frame.
	 */
	public int menuSelect, menuSelect_before, menuSelect_sub, itemChangeTime, menuTap;
	/**
	 * On the privacy screen tempX and tempY are the two agreement check flags, each toggled
	 * between 0 and 1; screenChange zeroes both on entering screen 25, and zeroes tempY on
	 * entering screen 4.
	 */
	public int tempX, tempY, tempZ;

	/**
	 * Returns false only when no key is pending; otherwise the key is consumed, with priority
	 * going first to a running script, then to the transition guard, then to the current screen.
	 */
	@Override
	public boolean inputProcess()
	{
		if(Applet.keyInput == 0)
			return false;
		
		// An active script gets every key, and the key is cleared here, so screen handlers never
		// see it.
		if(Applet.gameScript.scriptMode > 0)
		{
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}
		
		// While a screen is entering (1) or leaving (2), keys are discarded but reported as
		// handled.
		if(runState == 2 || runState == 1)
		{
			Applet.KeyPressReset();
			return true;
		}

		switch(screenId)
		{
		// Splash screen: any key after 30 frames moves to the logo screen 2. On screens 1 to 3 the
		// default full-screen button from TouchSetting turns any tap into a key.
		case 1: 
			if(tick > 30)
				Applet.postScreenChange(2, 0, 1, 0);
			break;
			
		// Logo skip: a key between frames 41 and 79 jumps tick to 80, which starts the white
		// fade-out in drawCanvas_Company; update leaves the screen once tick passes 100, so
		// skipping still takes about 20 frames.
		case 2: 
			if(tick > 40 && tick < 80)
				tick = 80;
			break;
			
		case 3: 
			if(tick > 30)
				Applet.postScreenPush(4, 0, 1, 0);
			break;
			
		default :
			switch(screenId)
			{
			case 4 :
				// The id-13 bottom buttons carry params 0 to 3 and 5 (see TouchSetting). Saving
				// the list's drag position first lets TouchSetting restore the scroll when this
				// screen is rebuilt.
				if(Applet.KeyPressCheck(13)) {
					Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
					Applet.themaSelectStoreY = TouchScreen.mTouchArea[1].touchDragMove.y;
					switch(TouchScreen.paramStore) {
					
					// Param 0 pushes the animal album (15) so this screen stays underneath; the
					// others replace the screen directly. No param-4 button exists on this screen.
					case 0: Applet.changeNextScreenPush(15, 0, 1, 0, false);break;
					case 1: Applet.changeNextScreenDirect(10, 1, 0, 0, false);break;
					case 2: Applet.changeNextScreenDirect(13, 1, 0, 0, false);break;
					case 3: Applet.changeNextScreenDirect(8, 1, 0, 0, false);break;
					case 5: Applet.netManager.adControl.ShowOfferwall();break;
					}
				}
				
				// The top-right id-12 button opens the donate screen 20, again remembering the
				// scroll position.
				if(Applet.KeyPressCheck(12)) {
					Applet.ChangeMoveTick(-5, 12);
					Applet.themaSelectStoreY = TouchScreen.mTouchArea[1].touchDragMove.y;
					Applet.changeNextScreenDirect(20, 1, 0, 0);
				}
				
				break;
				
			case 5 : 
				// Home button (17) returns to the theme list.
				if(Applet.KeyPressCheck(17) ) {
					Applet.ChangeMoveTick(-5, 17);
					Applet.changeNextScreenPush(4, 0, 1, 0);
				}
				else
				if(Applet.KeyPressCheck_Ctrl(16)) {
					// Start button: with no money left, popup 41 type 3 is shown instead of
					// starting; otherwise characters and enemies are prepared for the current
					// theme, using that theme's stored value at index 0, before the game screen 50
					// is pushed.
					if(CharacterManager.defaultHeroData.GetMoney() <= 0) {
						
						Applet.changeNextScreenDirect(41, 1, 0, 3);
					}
					else {
						int newThemaIndex = Applet.themaManager.GetCurThema();
						Applet.playMode = 0;
						CharacterManager.Prepare(newThemaIndex, Applet.themaManager.GetData(newThemaIndex, 0));
						CharacterManager.SetEnemy(newThemaIndex);
						Applet.changeNextScreenPush(50, 0, 1, GameMain.gameKind);
					}
					// Called after either branch, so the press animation runs whether or not the
					// game starts.
					Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);
				}
				else
				if(Applet.KeyPressCheck(13)) {
					Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore);
					// Unlike the theme list, param 0 opens the calendar album (14), and param 4
					// exists here, opening the slot screen 12.
					switch(TouchScreen.paramStore) {
					case 0: Applet.changeNextScreenPush(14, 0, 1, 0, false);break;
					case 1: Applet.changeNextScreenDirect(10, 1, 0, 0, false);break;
					case 2: Applet.changeNextScreenDirect(13, 1, 0, 0, false);break;
					case 3: Applet.changeNextScreenDirect(8, 1, 0, 0, false);break;
					case 4: Applet.changeNextScreenDirect(12, 1, 0, 0, false);break;
					}
				}
				else
				if(Applet.themaManager.GetCurThema() == 2) {
					// In theme 2 remaining keys go to the aqua menu; a positive result returns at
					// once, skipping the KeyPressReset at the end of this method.
					if(Applet.mainmenuAqua.InputKey(Applet.keyInput) > 0)
						return true;
				}
				break;
				
			case 6 :
				// Close button: drops the clear button, resumes the game timer, saves and goes
				// back.
				if(Applet.KeyPressCheck(17) ){
					TouchScreen.DeleteClrBtn();
					GameMain.GameTimerResume();
					Applet.SaveFile(0, 0, 0);
					Applet.postScreenBack();
					Sound.SetEf(2, 0);
				}
				else
				if(Applet.KeyPressCheck_Ctrl(16)) {
					Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);
					// changeMenuItem plays the select sound and stores the param in menuSelect,
					// which the switch below then acts on.
					changeMenuItem(TouchScreen.paramStore);
					switch(menuSelect)
					{
					case ITEM_GAMEMENU_RESUME:	GameMain.GameTimerResume();Applet.SaveFile(0, 0, 0);Applet.postScreenBack(); Sound.SetEf(0, 0);break;
					case ITEM_GAMEMENU_EXIT: 	GameMain.ChangeGameState(2);Applet.postScreenBack(); Sound.SetEf(0, 0);break; 
					// Toggle between mute and 5: a current volume of 0.3 gives 0, and 0 gives 5.
					case ITEM_GAMEMENU_SOUND:	Applet.soundVolume = (ClbSound.getVolume() > 0.0f ? 0 : 5);ClbSound.setVolume(Applet.soundVolume);Sound.SetEf(1, 0);break;
					case ITEM_GAMEMENU_BGM:		Applet.bgmVolume = (ClbSound.getVolumeBgm() > 0.0f ? 0 : 5);
												ClbSound.setVolumeBgm(Applet.bgmVolume);
												// After the music volume changes, the last track on
												// channel 16 is played again if one was recorded.
												if(ClbSound.getLastSoundIndex(16) >= 0)
													Sound.play(ClbSound.getLastSoundIndex(16), 0, true, 16);
												break;
					// Flips vibration between 0 and 1 and vibrates once with the arguments 40 and
					// 600.
					case ITEM_GAMEMENU_VIB:		ClbSound.setVibration(ClbSound.getVibration()==0 ? 1 : 0);ClbSound.VibrationSet(40, 600);break;
					case ITEM_GAMEMENU_SPEED:	
						break;
					}					
				}
				else
				if(Applet.KeyPressCheck(14)) {
					// The left and right arrows keep refreshIndex within 0 to 1; it selects the
					// speed label at STR_ETC_SPEED_MID + refreshIndex.
					Applet.ChangeMoveTick(-5, 14);
					if(Applet.refreshIndex > 0)
						Applet.refreshIndex -= 1;
				}
				else
				if(Applet.KeyPressCheck(15)) {
					Applet.ChangeMoveTick(-5, 15);
					if(Applet.refreshIndex < 1)
						Applet.refreshIndex += 1;
				}
				
				break;
				
			case 7 : // item shop
				Applet.skillBox.inputProcess(Applet.keyInput);	
				break;
				
			case 8 : // option
				
				// Closing the options saves settings before going back.
				if(Applet.KeyPressCheck(17) ) {
					Applet.ChangeMoveTick(-5, 17);
					Applet.SaveFile(0, 0, 0);
					Applet.postScreenBack();
				}
				
				// effect sound
				if(Applet.KeyPressCheck(5)) {
					// Buttons 5, 6 and 7 come in pairs: param 1 is the left "on" button and param
					// 0 the right "off" one. The volume becomes param*4, so on gives 4 and off
					// gives 0, and the voice volume follows the effect volume.
					if(Applet.soundVolume != TouchScreen.paramStore)
					{
						Applet.soundVolume = TouchScreen.paramStore*4;
						ClbSound.setVolume(Applet.soundVolume);
						Applet.voiceVolume = Applet.soundVolume;
						ClbSound.setVolumeVoice(Applet.voiceVolume);
						Sound.SetEf(1, 0);
					}
				}
				else
				// bgm
				if(Applet.KeyPressCheck(6)){
					// Same on/off pair for music: the volume becomes 4 or 0, and the last
					// channel-16 track is then replayed if one exists.
					if(Applet.bgmVolume != TouchScreen.paramStore){
						Applet.bgmVolume = TouchScreen.paramStore*4;
						ClbSound.setVolumeBgm(Applet.bgmVolume);
						if(ClbSound.getLastSoundIndex(16) >= 0)
							Sound.play(ClbSound.getLastSoundIndex(16), 0, true, 16);
					}
				}
				else
				// vibration
				if(Applet.KeyPressCheck(7)) { 
					// Any non-zero param turns vibration on; the short buzz confirms the change.
					if(ClbSound.getVibration() != TouchScreen.paramStore){
						ClbSound.setVibration(TouchScreen.paramStore != 0 ? 1 : 0);
						ClbSound.VibrationSet(40, 600);
					}
				}
				else
				// push
				if(Applet.KeyPressCheck(8)) {
					if(Applet.netManager.GetPushRecieve() != TouchScreen.paramStore) {
						Applet.ChangeMoveTick(-5, 8);
						Applet.netManager.SetPushRecieve((byte)(TouchScreen.paramStore == 0 ?1:0));
					}
				}
				else
				if(Applet.KeyPressCheck(14)) {
					Applet.ChangeMoveTick(-5, 14);
					if(Applet.refreshIndex > 0)
						Applet.refreshIndex -= 1;
				}
				else
				if(Applet.KeyPressCheck(15)) {
					Applet.ChangeMoveTick(-5, 15);
					if(Applet.refreshIndex < 1)
						Applet.refreshIndex += 1;
				}
				else
				if(Applet.KeyPressCheck(1)) {
					// Button 1 opens mail, and button 2 opens the privacy policy page held in the
					// app's string resources.
					Applet.ChangeMoveTick(-5, 1);
					Applet.mainApp.SendMail();
				}
				else
				if(Applet.KeyPressCheck(2)) {
					Applet.ChangeMoveTick(-5, 2);
					Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_kr));	
				}
				else				
				if(Applet.KeyPressCheck(4)) {
					// Three id-4 buttons open popup 40 with types 8, 9 and 10. The third acts only
					// when a saved-time string longer than one character exists, the same test
					// drawCanvas_Option uses before drawing that button.
					if(TouchScreen.paramStore == 0) {
						Applet.ChangeMoveTick(-5, 4, 0);
						Applet.changeNextScreenDirect(40, 1, 0, 8);
					}
					else 
					if(TouchScreen.paramStore == 1) {
						Applet.ChangeMoveTick(-5, 4, 1);
						Applet.changeNextScreenDirect(40, 1, 0, 9);
					}
					else 
					if(TouchScreen.paramStore == 2) {
						if(Applet.infoString != null && Applet.infoString.length() > 1) {
							Applet.ChangeMoveTick(-5, 4, 2);
							Applet.changeNextScreenDirect(40, 1, 0, 10);
						}								
					}						
				}

				break;	
				
			case 9 : 
				break; 
				
			case 10 :
				// Screens 10 to 20 pass raw keys to their own objects; no extra handling happens
				// here.
				Applet.questView.InputKey(Applet.keyInput);
				break;
			case 11 :
				Applet.gameRank.InputProcess(Applet.keyInput);
				break;
			case 12 :
				if(Applet.themaManager.GetCurThema() == 2)
					Applet.slotManager_aqua.InputKey(Applet.keyInput);
				else
					Applet.slotManager_anim.InputKey(Applet.keyInput);
				break;
				
			case 13 :
				Applet.messageBox.InputKey(Applet.keyInput);
				break;
			case 14 :
				Applet.albumCalendar.InputKey(Applet.keyInput);
				break;
			case 15 :
				Applet.albumAnimal.InputKey(Applet.keyInput);
				break;	
			case 16 :
				Applet.itemBox.inputProcess(Applet.keyInput);
				break;
				
			case 17 :
				Applet.compBox.InputKey(Applet.keyInput);
				break;	
			case 18 :
				Applet.rewardBox.InputKey(Applet.keyInput);
				break;
			case 19 :
				Applet.enterBonus.InputKey(Applet.keyInput);
				break;
			case 20 :
				Applet.donate.InputKey(Applet.keyInput);
				break;
				
			case 80 :
			case 83 :
			case 84 :
				// The three network screens share one handler.
				Applet.gameNet.InputProcess(Applet.keyInput);
				break;
			
			case 25 : // privacy policy
				// Check boxes: param 0 toggles tempX and param 1 toggles tempY, using (v+1)%2, so
				// 0 becomes 1 and 1 becomes 0.
				if(Applet.KeyPressCheck(10)) {
					Applet.ChangeMoveTick(-5, 10, TouchScreen.paramStore);
					if(TouchScreen.paramStore == 0)
						tempX = (tempX+1)%2;
					else
						tempY = (tempY+1)%2;
				}
				else
				if(Applet.KeyPressCheck(16)) {
					Applet.ChangeMoveTick(-5, 16, false);
					
					// both agreements checked
					if(tempX > 0 && tempY > 0) {
						Applet.changeNextScreenPush(2, 0, 1, 0);
						Applet.SetCDataIndex(48, 2);
						Applet.SaveFile(2, 0, 0);
					}
					else {
						tempX = tempY = 1;
						Sound.SetEf(3);
					}
				}
				else
				if(Applet.KeyPressCheck(13)) {
					// The link row above the boxes opens the policy web page.
					Applet.ChangeMoveTick(-5, 13);
					Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_kr));
				}
				break;
			}			
		}
		// Clears the key once a screen has handled it.
		Applet.KeyPressReset();
		
		return true;
	}

	/**
	 * Returns false during a transition; otherwise true, whether or not anything was hit.
	 */
	@Override
	public boolean TouchClick(int point_x, int point_y) {
		if(runState == 2 || runState == 1)
			return false;		
		
		switch(screenId) 
		{
		case 5 : 
			if(Applet.themaManager.GetCurThema() == 2)
				Applet.mainmenuAqua.TouchClick(point_x, point_y);
			break;
			
		case 4 :
			
			if(TouchScreen.touchArea_value == 1) {
				// Hit test for the theme cards, whose centres sit at 260 + 350*s + drag, as drawn
				// by drawCanvas_Thema. Example with drag 0 and y 700: selNum = 615/350 = 1 and
				// selY = 700-350-260 = 90, within ±170, so card 1 is hit. Java division truncates
				// toward zero, so y 0 gives selNum 0, but selY -260 then rejects it.
				int selNum = (point_y - (85+TouchScreen.mTouchArea[1].curDrag.y)) / 350;
				if(selNum >= 0 && selNum <= 4 && (point_x > Graph.lcd_cw - 290) && (point_x < Graph.lcd_cw + 290)) {
					int selY = point_y - selNum*350 - (TouchScreen.mTouchArea[1].curDrag.y + 260);	
					if(selY > -170 && selY < 170)
					{
						Applet.ChangeMoveTick(-5, 16, selNum, false);
						// first tap selects, second tap on the same thema enters it
						if(selNum == 4 || Applet.themaSelectSelectStore != selNum) {
							Applet.themaSelectSelectStore = selNum;
							Sound.SetEf(1);
						}
						else {
							Applet.themaSelectStoreY = TouchScreen.mTouchArea[1].touchDragMove.y;
							// Card s > 0 stays locked until the previous theme's value at index 0
							// reaches ThemaOpenLimit[s-1]; a locked tap stores the card in
							// storeValue and shows popup 41 type 6.
							if(selNum > 0 && Applet.themaManager.GetData(selNum-1, 0) < ThemaManager.ThemaOpenLimit[selNum-1]) {
								Applet.storeValue = selNum;
								Applet.changeNextScreenDirect(41, 1, 0, 6);
							}
							else {
								Applet.themaManager.SetCurThema(selNum);
								
								
								// Theme 3 starts the game screen 50 directly; other themes open
								// the main menu 5.
								if(selNum == 3) {
									Applet.playMode = 0;
									CharacterManager.Prepare(selNum, Applet.themaManager.GetData(selNum, 0));
									CharacterManager.SetEnemy(selNum);
									Applet.changeNextScreenPush(50, 0, 1, GameMain.gameKind);
								}
								else
								{
									Applet.changeNextScreenPush(5, 0, 1, 0);									
								}
							}
						}
						// Clears the key state after a card hit.
						Applet.KeyPressReset();
					}						
				}
			}
			
			break;
			
		case 7 :
			Applet.skillBox.TouchClick(point_x, point_y);
			break;
		
		case 10 :
			Applet.questView.TouchClick(point_x, point_y);
			break;
		case 11 :
			Applet.gameRank.TouchClick(point_x, point_y);
			break;
			
		case 13 :
			Applet.messageBox.TouchClick(point_x, point_y);
			break;
		case 14 :
			Applet.albumCalendar.TouchClick(point_x, point_y);
			break;
		case 15 :
			Applet.albumAnimal.TouchClick(point_x, point_y);
			break;
	
		case 16 :
			Applet.itemBox.TouchClick(point_x, point_y);
			break;
		}
		
		return true;
	}

	@Override
	public boolean TouchDrag(int point_x, int point_y) {
		if(runState == 2 || runState == 1)
			return false;		
		return true;
	}

	@Override
	public boolean TouchRelease(int point_x, int point_y) 
	{
		// Returns true during a transition or while TouchScreen.bTouch is set.
		if(runState == 2 || runState == 1 || TouchScreen.bTouch)
			return true;		
		
		return false;
	}

	@Override
	public int CheckButton(int btn_idx, int key)
	{
		switch(screenId)
		{
		case 7 : // item shop
			key = Applet.skillBox.CheckButton(btn_idx, key);
			break;
		case 16 :
			key = Applet.itemBox.CheckButton(btn_idx, key);
			break;
		}
		return key;
	}

	@Override
	public void TouchSetting(int param, int param2)
	{
		// The button table is rebuilt from scratch for each screen; each SetButton call appends at
		// button_count++, so order sets the button indices.
		TouchScreen.initTouch();
		
		switch(screenId)
		{
		case 4 :
			// Theme list: donate button (12) at top right, four bottom buttons with params 0 to 3
			// spaced 110 px apart, and a reward button with param 5 at +290. drawCanvas_Thema
			// draws them at the same places.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw + 250, 35, 140, 60, 1, 1, 0, 0);
			for(int s = 0; s <= 3; s++)
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 290 + s*110, Graph.lcd_h - 60, 100, 100, 1, 1, 0, s);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw + 290, Graph.lcd_h - 60, 100, 100, 1, 1, 0, 5);
			
			// thema list drag area
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, 90, Graph.lcd_w, 1080, 1, 0, 0, 0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			TouchScreen.mTouchArea[1].minmax_height.x = -700;
			TouchScreen.mTouchArea[1].minmax_height.y = 0;
			TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = Applet.themaSelectStoreY;
			break;
			
		case 5 : // mainmenu
			// Start (16) and home (17) buttons. Theme 2 uses params 1 to 4 at x = s*110-50; other
			// themes use 0 to 4 at s*110+60, matching drawCanvas_MainMenu.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_w - 70, Graph.lcd_h - 78, 160, 160, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 305, 38, 70, 70, 1, 1, 0, 0);
			if(Applet.themaManager.GetCurThema() == 2) {
				for(int s = 1; s < 5; s++)
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, s*110 - 50, Graph.lcd_h - 60, 100, 100, 1, 1, 0, s);
				Applet.mainmenuAqua.TouchSetting(param, param2);
			}
			else {
				for(int s = 0; s < 5; s++)
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, s*110 + 60, Graph.lcd_h - 60, 100, 100, 1, 1, 0, s);
			}
			break;
			
		case 6 :
			// Pause menu: resume and exit (params 0 and 1), a row of sound, music and vibration
			// toggles (2 to 4), then the speed arrows (14/15). These match drawCanvas_GameMenu
			// when its slide offset is 0.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 480, 280, 80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 360, 280, 80, 1, 1, 0, 1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 90, Graph.lcd_h - 240, 100, 80, 1, 1, 0, 2);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 240, 100, 80, 1, 1, 0, 3);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 330, Graph.lcd_h - 240, 100, 80, 1, 1, 0, 4);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, 90, Graph.lcd_h - 120, 80, 80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, 330, Graph.lcd_h - 120, 80, 80, 1, 1, 0, 0);
			break;
			
		case 7 : // item shop
			Applet.skillBox.TouchSetting(param, param2);
			break;
			
		case 8 : // option
			// Rows s = 0 to 2 sit at lcd_ch-360+100*s, the same as the g used in drawCanvas_Option
			// (mCenterY-300 with mCenterY = lcd_ch-60). Row 3 uses 110 spacing on both sides.
			for(int s = 0; s < 4; s++)
			{
				if(s < 3) {
					// sound, bgm, vibration : on / off buttons
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(s + 5, Graph.lcd_cw + 40, Graph.lcd_ch - 360 + s*100, 150, 80, 1, 1, 0, 1);
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(s + 5, Graph.lcd_cw + 190, Graph.lcd_ch - 360 + s*100, 150, 80, 1, 1, 0, 0);
				}
				else {
					// speed arrows
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw, Graph.lcd_ch - 360 + s*110, 80, 80, 1, 1, 0, 0);
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 230, Graph.lcd_ch - 360 + s*110, 80, 80, 1, 1, 0, 0);
				}
			}
			// Mail and policy buttons at lcd_ch+390 match DrawBtnString at mCenterY+450. The three
			// save buttons at lcd_ch+210 match mCenterY+270 in drawCanvas_Option.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw - 140, Graph.lcd_ch + 390, 220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw + 140, Graph.lcd_ch + 390, 220, 90, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw - 205, Graph.lcd_ch + 210, 200, 80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw, Graph.lcd_ch + 210, 200, 80, 1, 1, 0, 1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw + 205, Graph.lcd_ch + 210, 200, 80, 1, 1, 0, 2);
			TouchScreen.SetButton_Clr(Graph.lcd_cw + 260, Graph.lcd_ch + 570);
			break;
			
		case 9 :
			break;
			
		case 10 :
			Applet.questView.TouchSetting(param, param2);
			break;
		case 11 :
			Applet.gameRank.TouchSetting();
			break;
		case 12 : // slot game
			if(Applet.themaManager.GetCurThema() == 2)
				Applet.slotManager_aqua.TouchSetting(0, 0);
			else
				Applet.slotManager_anim.TouchSetting(0, 0);
			break;
		case 13 :
			Applet.messageBox.TouchSetting(param, param2);
			break;
		case 14 :
			Applet.albumCalendar.TouchSetting(param, param2);
			break;
		case 15 :
			Applet.albumAnimal.TouchSetting(param, param2);
			break;
		case 16 :
			Applet.itemBox.TouchSetting(param, param2);
			break;
		case 17 :
			Applet.compBox.TouchSetting(param, param2);
			break;
		case 18 :
			Applet.rewardBox.TouchSetting(param, param2);
			break;
		case 19 :
			Applet.enterBonus.TouchSetting(param, param2);
			break;
		case 20 :
			Applet.donate.TouchSetting(param, param2);
			break;
			
		case 25 : // privacy policy
		{
			// sy here is lcd_h-70. The boxes at sy-25 and sy+20 line up with the frames drawn at
			// lcd_h-95 and lcd_h-50 in drawCanvas_Agree, and the link row at sy-110 lines up with
			// its list bar at lcd_h-180.
			int sy = Graph.lcd_h - 70;
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 270, sy - 25, 40, 40, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw - 270, sy + 20, 40, 40, 1, 1, 0, 1);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 160, sy, 280, 80, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw, sy - 110, 480, 60, 1, 1, 0, 0);
			
			// policy text drag area
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_h - 135, 630, 1026, 1, 2, 0, 0);
			TouchScreen.dragTime = 50;
			TouchScreen.touchArea_count = 2;
			TouchScreen.mTouchArea[1].minmax_height.x = -40000;
			TouchScreen.mTouchArea[1].minmax_height.y = 0;
			break;
		}
			
		default :
			// Screens without their own layout get one full-screen id-16 button, so any tap
			// produces a key.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
			break;
		}
	}

	@Override
	public boolean handleEvent(int evtCode) {
		return true;
	}

	
	@Override
	public boolean delete_this() {
		return true;
	}
	
	
	@Override
	public void update() {
		
		// Counters advance even while a script runs, so a transition that was waiting can complete
		// on the first frame after the script ends.
		tick++;
		runState_tick++;
		itemChangeTime++;
		
		// A running script takes over the frame; screen logic and transition completion wait until
		// it finishes.
		if(Applet.gameScript.scriptMode > 0) {
			Applet.gameScript.Run();
			return;
		}
		
		switch(screenId) 
		{
		case 1 : 
			break;
			
		case 2 : 
			// After 100 frames the logo screen goes to game screen 50 when a game in progress
			// loads, and to the theme list otherwise.
			if(tick > 100){
				if(prefs.CheckLoadPlaying()) {
					if(prefs.Load())
						Applet.postScreenChange(50, 0, 1, 0);
					else
						Applet.postScreenChange(4, 0, 1, 0);
				}
				else 
					Applet.postScreenChange(4, 0, 1, 0);
			}
						
			else
			if(tick == 10) {
				// At frame 10 the daily checks run, once per visit to this screen.
				int day 	= ClbUtil.GetCurrentDayTime(1);
				int month 	= ClbUtil.GetCurrentDayTime(2);
				int year 	= ClbUtil.GetCurrentDayTime(3);
				// init day buy
				if(Applet.purchaseData.CheckLastDay(day, month)) {
					Applet.gameData[43] = 0;
					
					Applet.gameData[21] = 0;
					Applet.gameData[22] = 0;
					Applet.SaveFile(1, 0, 0);
					fbrconfig.ResetDayGift();
				}
				
				// day Quest
				if(Applet.dayQuest.CheckMonthDay(day, month, year)) {
					CharacterManager.defaultHeroData.InitToday();							
					Applet.SaveFile(3, 0, 0);
					Applet.netManager.adControl.ResetDay();
				}
			}
			break;
			
		case 4 :

			// drawCanvas_Thema uses themaSelectStoreY while it is non-zero. Once the live drag
			// differs from it after frame 20, it is cleared, so the list follows the finger.
			if(tick > 20 && Applet.themaSelectStoreY != 0 && Applet.themaSelectStoreY != TouchScreen.mTouchArea[1].touchDragMove.y && TouchScreen.mTouchArea[1].touchDragMove.y != 0)
				Applet.themaSelectStoreY = 0;
			break;
				
		case 5 : // mainmenu
			if(Applet.themaManager.GetCurThema() == 2 && runState != 2)
				Applet.mainmenuAqua.Update();
			
			break;
			
		case 6 : 
		case 9 :
			break;
			
		case 7 : // item shop
			// A true result from the shop's update closes the screen.
			if(Applet.skillBox.bFocus) {
				if(Applet.skillBox.update())
					Applet.postScreenBackDirect();
			}
			break;
			
		case 8 : // option
			
			break;
			
		case 10 :
			// A positive Update result closes the sub-screen, but a close is never requested while
			// the screen is already leaving.
			if(runState != 2)
			{
				if(Applet.questView.Update() > 0)
					Applet.postScreenBackDirect();
			}
			break;
		case 11 :				
			// Here Update runs before the runState test, so it is still called while the screen is
			// leaving; only the close request is held back.
			if(Applet.gameRank.Update() > 0 && runState != 2)
				Applet.postScreenBackDirect();
			break;
		case 12 : // slot game
			if(runState != 2)
			{
				int res;
				if(Applet.themaManager.GetCurThema() == 2)
					res = Applet.slotManager_aqua.Update();
				else
					res = Applet.slotManager_anim.Update();
				if(res > 0)
					Applet.postScreenBackDirect();
			}
			break;
			
		case 13 :
			if(runState != 2)
			{
				if(Applet.messageBox.Update() > 0)
					Applet.postScreenBackDirect();
			}
			break;
		case 14 :
			if(runState != 2)
			{
				int res = Applet.albumCalendar.Update();
				// When an album closes, the whole canvas stack is cleared: the calendar returns to
				// the main menu and the animal album to the theme list, both with param 1.
				if(res > 0) {
					Applet.popCanvasStackAll();
					Applet.postScreenChange(5, 0, 1, 1);
				}	
			}
			break;
		case 15 :
			if(runState != 2)
			{
				int res = Applet.albumAnimal.Update();
				if(res > 0) {
					Applet.popCanvasStackAll(); 
					Applet.postScreenChange(4, 0, 1, 1);
				}	
			}
			break;
		case 16 :
			if(Applet.itemBox.bFocus) {
				if(Applet.itemBox.update())
					Applet.postScreenBackDirect();
			}
			break;
		case 17 :
			if(runState != 2)
			{
				if(Applet.compBox.Update() > 0)
					Applet.postScreenBackDirect();
			}
			break;
		case 18 :
			if(Applet.rewardBox.Update() > 0 && runState != 2)
				Applet.postScreenBackDirect();
			break;
		case 19 :
			if(Applet.enterBonus.Update() > 0 && runState != 2)
				Applet.postScreenBackDirect();
			break;
		case 20 :
			if(Applet.donate.Update() > 0 && runState != 2)
				Applet.postScreenBackDirect();
			break;
		case 80 :
		case 83 :
		case 84 :
			Applet.gameNet.Run();
			break;
		case 25 : // privacy policy check
			break;
		}
			
		if(runState == 2)
		{
			// Leaving completes by calling Applet.updateChangeScreen once runState_tick exceeds
			// pageFadeTick.
			if(runState_tick > pageFadeTick)
			{
				Applet.updateChangeScreen();
				return;
			}
		}
		else
		if(runState == 1)
		{
			if(runState_tick > pageFadeTick)
			{
				// Entering completes: input is allowed again and the touch layout is rebuilt
				// before the arrival checks below.
				runState = 0;

				Applet.TouchSetting(0, 0);
				
				switch(screenId) {
				case 4 :
					if(Applet.netManager.adControl.CheckNoticePopup())
						Applet.netManager.adControl.ShowNoticePopup();
							
					int day 	= ClbUtil.GetCurrentDayTime(1);
					int month 	= ClbUtil.GetCurrentDayTime(2);
					ClbUtil.GetCurrentDayTime(3);
					
					// refill money when broke
					if(CharacterManager.defaultHeroData.GetMoney() <= 0)
					{
						CharacterManager.defaultHeroData.SetMoney(20000);
						Applet.SaveFile(3, 0, 0);
						Applet.changeNextScreenDirect(41, 1, 0, 3);
						return;
					}
					// check last day
					if(Applet.enterBonus.CheckLastDay(day, month)) {
						Applet.changeNextScreenDirect(19, 1, 0, 0);
					}
					
					// First-time reward: when the value read from gameData at offset 1 is below 5
					// and there are no items, no used items and no cleared stages, starter items
					// are granted, file 15 is saved and popup type 16 is shown.
					if(ClbUtil.readInt(Applet.gameData, 1) < 5
						&& Applet.itemBox.GetHasAllItemCnt() == 0
						&& Applet.itemBox.GetGameItemUseCnt() == 0 
						&& Applet.themaManager.GetStageClearCntAll() == 0) {
						
						Applet.itemBox.ItemInitReward();
						Applet.SaveFile(15, 0, 0);
						Applet.changeNextScreenDirect(41, 1, 0, 16);
					}
					
					// donate
					if(Applet.gameData[20] < 20) {
						int totalStageCnt = Applet.themaManager.GetStageClearCntAll();
						if(totalStageCnt > 0 && totalStageCnt%4==0 && Applet.gameData[20] < totalStageCnt) {
							Applet.gameData[20] = (byte)totalStageCnt;
							Applet.SaveFile(1, 0, 0);
							Applet.changeNextScreenDirect(40, 1, 0, 17, false);
						}
					}
					
					break;
				}
			} 
		}
	}

	@Override
	public void paint(CanvasData canvasData) 
	{
		// draw back
		switch(canvasData.id) 
		{	
		// These screens do not copy the background image; they draw black at alpha 160 over the
		// whole screen instead.
		case 35 :
		case 80 :
		case 83 :
		case 84 :
			PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
			break;
		case 6 :
		case 7 :
		case 9 :
		case 11 :
			PixelOp.set(Applet.gPixelOp, 1, 160, 0xff000000);
			
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
			break;
			
		// These screens draw no background here.
		case 8 :
		case 10 :
		case 12 :
		case 13 :
		case 16 :
		case 17 :
		case 18 :
		case 19 :
		case 20 :
		case 25 :
			break;
		default : 
			// Other screens start from the background copy made by MakeBackImage in loadResource.
			Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);
			
			break;
		}
		
		// draw
		switch(canvasData.id) 
		{				
		case 1 :
			drawCanvas_19Over();
			break;
		case 2 :
			drawCanvas_Company();
			break;
		case 3 :
			drawCanvas_Title();
			break;
		case 4 :
			drawCanvas_Thema();
			break;
			
		case 5 : // mainmenu
			drawCanvas_MainMenu();
			break;
		case 6 :
			drawCanvas_GameMenu();
			break;
		case 7 : // item shop
			drawCanvas_ItemShop();
			break;
		case 8 : // option
			drawCanvas_Option();
			break;
		case 9 : // explain
			drawCanvas_Explain();
			break;
		case 10 : // quest
			drawCanvas_Quest();
			break;
		case 11 : // rank
			drawCanvas_Rank();
			break;
		case 12 : // slot game
			drawCanvas_SlotGame();
			break;
		case 13 :
			drawCanvas_MessageBox();
			break;
		case 14 :
			drawCanvas_Album_Calendar();
			break;
		case 15 :
			drawCanvas_Album_Animal();
			break;
		case 16 :
			drawCanvas_PlayItem();
			break;
		case 17 :
			drawCanvas_CompBox();
			break;
		case 18 :
			drawCanvas_RewardBox();
			break;
		case 19 :
			drawCanvas_EnterBonus();
			break;
		case 20 :
			drawCanvas_Donate();
			break;
			
		case 25 :
			drawCanvas_Agree();
			break;
		
		case 35 :
			drawCanvas_LanguageSel();
			break;
			
		case 80 :
		case 83 :
		case 84 :
			Applet.gameNet.Draw();
			break;
		}
		
		// Script graphics are drawn above the screen content.
		if(Applet.gameScript.scriptMode > 0)
			Applet.gameScript.Draw();		
		
		// screen fade
		if(pageFadeTick > 0 && runState_tick <= pageFadeTick) {
			switch(Applet.changeScreen_Id)
			{
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
			case 10 :
			case 11 :
			case 12 :
			case 13 :
			case 14 :
			case 15 :
			case 16 :
			case 17 :
			case 18 :
			case 19 :
			case 20 :				
				break;
			case 80 :
			case 83 :
			case 84 :				
				break;
			case 35 :		
				break;
			default :
				switch(canvasData.id)
				{
				case 4 :
				case 5 :
				case 6 :
				case 7 :
				case 8 :
				case 9 :
				case 10 :
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 16 :
				case 17 :
				case 18 :
				case 19 :
				case 20 :
				case 35 :		
				case 80 :
				case 83 :
				case 84 :
					break;
				default :
					if(runState == 1)
					{
						// Fade-in: alpha falls by ALPHA_MAX/pageFadeTick (integer) per frame.
						// Because the division happens first, the alpha at the final frame is
						// ALPHA_MAX mod pageFadeTick rather than exactly 0.
						PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - Graph.ALPHA_MAX/pageFadeTick*runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
					} 
					else
					if(runState == 2)
					{
						// Fade-out: the same integer step, rising from 0.
						PixelOp.set(Applet.gPixelOp, 1, (Graph.ALPHA_MAX/pageFadeTick)*runState_tick, 0xff000000);
						Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
					}
					break;
				}
				break;
			}
		}
	}

	@Override
	public boolean screenChange(int _screenId, int _newCanvas_resLoad, int _parm)
	{
		// Returns false without doing anything when both Applet and this canvas are already on the
		// target screen.
		if(Applet.curScreenId == _screenId && screenId == _screenId)
			return false;
		
		// The special id 10000 frees the current screen's resources before screenId is
		// overwritten.
		if(_screenId == 10000)
			freeResource(screenId, 0);
		
		screenId = _screenId;
		changeRunState(1);
		itemChangeTime = 0;
		menuSelect = -1;
		
		switch(screenId)
		{
		case 4 :
			menuTap = -1;
			tempY = 0;
			break;
		case 5 : // mainmenu
			Applet.bPlaying = false;
			Applet.bGostopPlayStarted = false;
			Applet.netManager.netData.CheckMsgRequestTime();
			Applet.netManager.adControl.HideBannerAd();
			break;
		case 6 :
			menuSelect_sub = 6;
			// The pause menu panel goes into image slot 14, which freeResource releases for screen
			// 6; the options screen uses slot 18 in the same way.
			Applet.imgTemp[14] = ClbLoader.CreateImage(10, 0, 0);
			break;
		case 7 : // item shop
			Applet.skillBox.SetCanvas(_parm);
			break;
		case 8 : // option
			menuTap = 0;
			// The saved-time string read here decides whether the options screen shows and accepts
			// its third save button.
			Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
			Applet.imgTemp[18] = ClbLoader.CreateImage(1000, 0, 0);
			break;
		case 10 :
			Applet.questView.init();
			break;
		case 11 :
			Applet.gameRank.Start();
			break;
		case 12 : // slot game
			if(Applet.themaManager.GetCurThema() == 2)
				Applet.slotManager_aqua.Init(0);
			else
				Applet.slotManager_anim.Init(0);
			break;
		case 13 :
			Applet.messageBox.init(1);
			break;
		case 14 :
			Applet.albumCalendar.init();
			break;
		case 15 :
			Applet.albumAnimal.init();
			break;
		case 16 :
			Applet.itemBox.SetCanvas(0);
			break;
		case 17 :
			Applet.compBox.init();
			break;
		case 18 :
			Applet.rewardBox.init(_parm);
			break;
		case 19 :
			Applet.enterBonus.init(_parm);
			break;
		case 20 :
			Applet.donate.init();
			break;
		case 25 : // privacy policy
			tempY = 0;
			tempX = 0;
			break;
		}
		
		// Resources load only when the caller asks, after the per-screen init above.
		if(_newCanvas_resLoad > 0)
		{
			itemChangeTime = 0;
			loadResource(screenId, _parm);
		}
		return true;
	}

	@Override
	public void changeRunState(int state)
	{
		// Restarting runState_tick with each state is what times the transition against
		// pageFadeTick in update and paint.
		runState = state;
		runState_tick = 0;
	}

	@Override
	public boolean freeResource(int screenId, int param)
	{
		// Sub-screens keep their images; screens 6, 8, 9 and 35 free only their own slots; any
		// other screen frees every temp image.
		switch(screenId)
		{
		case 80 :
		case 83 :
		case 84 :
			break;
		case 6 :
			Applet.TempImageFree(13);
			Applet.TempImageFree(14);
			Applet.TempImageFree(15);
			break;
		case 7 :
		case 10 :
		case 11 :
		case 12 :
		case 13 :
		case 14 :
		case 15 :
		case 16 :
		case 17 :
		case 18 :
		case 19 :
		case 20 :
			break;
		case 8 :
		case 9 :
		case 35 :
			Applet.TempImageFree(17);
			Applet.TempImageFree(18);
			Applet.TempImageFree(19);
			break;
		default :
			Applet.TempImageFreeAll();
			break;
		}
		
		// The rank screen also releases its own data.
		if(screenId == 11)
			Applet.gameRank.Free();
		
		ClbUtil.SystemGC();
		return true;
	}

	@Override
	public boolean loadResource(int screenId, int param)
	{
		switch(screenId)
		{
		case 1 :
			Applet.imgTemp[0] = ClbLoader.CreateImage(5602, 0, 0);
			break;
		case 2 :
			// The logo screen starts login and both network init steps before its image loads.
			Applet.mainApp.GoogleLogin();
			Applet.netManager.InitStart();
			Applet.netManager.InitStart_2();
			Applet.imgTemp[0] = ClbLoader.CreateImage(5601, 0, 0);
			break;
		case 3 :
			// start title bgm unless it is already playing
			if(ClbSound.getPlayState(16) == 0 || Sound.getCurPlayingIndex(16) != 57)
				Sound.SetSound(57, 0, true, 16);
			break;
		case 4 :
			Applet.MakeBackImage(5, 0, 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(1005, 0, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(1412, 0, 0);
			Applet.imgTemp[5] = ClbLoader.CreateImage(1214, 65535, 0);
			Applet.imgTemp[6] = ClbLoader.CreateImage(1215, 0, 0);
			break;
		case 5 : // mainmenu
			// Entering the main menu hides any visible banner. The aqua menu is told whether this
			// is a fresh entry: param 0 gives true, while a return from an album passes param 1.
			if(Applet.netManager.adControl.CheckBannerVisible())
				Applet.netManager.adControl.HideBannerAd();
			Applet.MakeBackImage(2, 0, 0);
			if(Applet.themaManager.GetCurThema() == 2)
				Applet.mainmenuAqua.init(param == 0);
			Applet.imgTemp[0] = ClbLoader.CreateImage(1005, 0, 0);
			Applet.imgTemp[1] = ClbLoader.CreateImage(1409, 0, 0);
			if(Applet.themaManager.GetCurThema() == 2)
				Applet.imgTemp[2] = ClbLoader.CreateImage(1221, 255, 0);
			break;
		case 25 : // privacy policy
			// The policy text drawn by drawCanvas_Agree.
			Applet.largyString = ClbLoader.openStringFile(409, -1, 0, '#');
			break;
		}
		
		ClbUtil.SystemGC();
		return true;
	}

	void drawCanvas_19Over()
	{
		// White screen with the loaded image at the top right and the first net string in font 4,
		// after which font 3 is restored.
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0,0);
		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_w - 5, 5, 0, 0, 0, 2, 0, 0, null);
		Graph.SetColor(0xff000000);
		ClbTextData.SetFont(4);
		ClbTextData.DrawMultiLineString(LanguageGlobal.STR_SRC_NET[0], Graph.lcd_cw - 250, Graph.lcd_ch , Graph.lcd_cw + 250, 10, 0, -1, 40, 0);
		ClbTextData.SetFont(3);
	}
	
	void drawCanvas_LanguageSel()
	{
		
	}
		
	void drawCanvas_Company()
	{
		// White overlay over the logo: alpha (20-tick)*15 during the first 20 frames (tick 0 gives
		// 300, tick 19 gives 15), then (tick-80)*15 after frame 80 (tick 100 gives 300).
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0,0);
		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0,  1, 1, 0, null);
		
		// fade in / fade out with white
		if(tick < 20) {
			PixelOp.set(Applet.gPixelOp, 4, (20-tick)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
		}
		else
		if(tick > 80) {
			PixelOp.set(Applet.gPixelOp, 4, (tick-80)*15, 0xffffffff);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h,  0,0,0, Applet.gPixelOp);
		}
	}
	
	void drawCanvas_Title()
	{
		// The title animation advances only when its container exists.
		if(Applet.aniObjTemp[0] != null) {
			AniContainer.Update(Applet.aniObjTemp[0]);
			KeyAniManager.Paint_OP_Container_Ani(
				Applet.aniObjTemp[0], Applet.aniObjTemp[0].tick, Graph.lcd_cw, Graph.lcd_ch, 0, 100, 100, 0, 0, 0, 0, 0xff000000);
		}		
	}
	
	void drawCanvas_Thema()
	{
		final int x = Graph.lcd_cw;		 
		// Holds the active canvas id, not Applet.moveValue; it limits the press animation to this
		// screen or popup 41.
		int moveValue = Applet.getActiveCanvasId();
		
		PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, 0xff000000);
		// The first card centre is 260 below the stored or live scroll, and each card is 350
		// further down, the same layout TouchClick tests.
		int thema_pos = (Applet.themaSelectStoreY == 0 ? TouchScreen.mTouchArea[1].touchDragMove.y : Applet.themaSelectStoreY) + 260;
		for(int s = 0; s <= 4; s++) 
		{
			int gap = 0;
			// The selected card gets an arrow and moves 15 px left; a pressed card moves further
			// by move_tick*4, and move_tick is negative while a press animates.
			if(Applet.themaSelectSelectStore == s) {
				Applet.DrawMoveArrow(4, x + 345, thema_pos, 1);
				gap = -15;
			}
			if((moveValue == 4 || moveValue == 41) && Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == s)
				gap += ((Applet.move_tick)<<2);
			
			// The last card uses its own image and is the last one drawn, so thema_pos is not
			// advanced for it.
			if(s == 4)
				Graph.DrawImage(Applet.imgTemp[6], x + gap, thema_pos, 0, 0, 0,  1, 1, 0, null);
			else
			{
				Graph.DrawImage(Applet.imgTemp[5], x + gap, thema_pos, 0, s, 0,  1, 1, 0, null);
				thema_pos += 350;
			}
		}
		// PopupMoveTick gives the offset that slides the top board in or out during transitions.
		int ac = Applet.PopupMoveTick(18, pageFadeTick, runState_tick, runState);
		Graph.DrawImage(Applet.imgUiTopBoard, x, 35 - ac, 0, 0, 0,  1, 1, 0, null);
		PixelOp.set(Applet.gPixelOp, 1, 120, 0xff000000);
		Applet.DrawRoundTextRectHorz(x-80, 35 - ac, 450, 1, 1, Applet.gPixelOp);
		Applet.tempString = "\ud50c\ub808\uc774\ud560 \ub9de\uace0\uac8c\uc784\uc744 \uc120\ud0dd\ud558\uc138\uc694.";
		Applet.DrawOutlineString(x - 80, 35 - ac, 1, 1, 0xffc3f0ff , 0xff004c7c, Applet.tempString, 2, 3);
		// The donate icon is drawn plainly unless CheckDonateTime is positive, in which case pixel
		// op kind 6 is used.
		Applet.gPixelOp.kind = 0;
		if(Applet.donate.CheckDonateTime() > 0)
			PixelOp.set(Applet.gPixelOp, 6, Graph.ALPHA_MAX, 0xff000000);
			
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTemp[1], x+ 250, 33 - ac, 0, 0, 0, 1, 1, 0, Applet.gPixelOp, 12, 0, 0, 4, 0);
		 
		final int start_y = Graph.lcd_h-60;
		
		ac = Applet.PopupMoveTick(24, pageFadeTick, runState_tick, runState);		
		Graph.DrawImage(Applet.imgTemp[0], x, start_y + 80 + ac, 0, 0, 0,  1, 2, 0, null);
		
		for(int s = 0; s <= 3; s++) 
		{
			int gap = x - 290 + (s * 110);
			int temp = 0;
			// A pressed bottom button sinks by move_tick*2.
			if(Applet.move_tick < 0 && Applet.moveValue == 13 && s == Applet.moveParam)
				temp = ((Applet.move_tick)<<1);
			
			Graph.DrawImage(Applet.imgBtnFlower, gap, start_y + temp + ac, 0, 0, 0,  1, 1, 0, null);
			Graph.DrawImage(Applet.imgIconMainmenu, gap + 1, start_y + temp + ac - 3, 0, s, 0,  1, 1, 0, null);
			
			int cnt = 0;
			// The badge on button 2 shows the total of the local gift, server gift and friend gift
			// lists.
			if(s == 2)
				cnt = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt();
			
			if(cnt > 0) {
				Graph.DrawImage(Applet.imgIconRedBall, gap + 30, start_y - 45 + ac + temp, 0, 0, 0,  1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_Micro, gap + 30, start_y - 49 + ac + temp, 0, cnt, 1, 1, -1, false);
			}
		}
		
		int gap = x + 290;
		int temp = 0;
		// The reward button carries param 5, matching its TouchSetting entry.
		if(Applet.move_tick < 0 && Applet.moveValue == 13 && 5 == Applet.moveParam)
			temp = ((Applet.move_tick)<<1);
		
		Graph.DrawImage(Applet.imgBtnFlower, gap, start_y + temp + ac, 0, 0, 0,  1, 1, 0, null);
		Graph.DrawImage(Applet.imgBtnReward, gap + 8, start_y - 18 + temp + ac, 0, 3, 0,  1, 1, 0, null);
	}
	
	/**
	 * Switches the tab and plays the select sound.
	 */
	public void changeMenuTap(int next_tap)
	{
		Sound.SetEf(0, 0);
		menuTap = next_tap;
		
	}	
	
	/**
	 * Records the previous selection and restarts itemChangeTime before the new item takes effect.
	 */
	public void changeMenuItem(int next_item)
	{
		Sound.SetEf(0, 0);
		menuSelect_before = menuSelect;
		menuSelect = next_item;
		itemChangeTime = 0;
	}
	
	void drawCanvas_MainMenu() 
	{
		int mCenterX = Graph.lcd_cw;
		int thema = Applet.themaManager.GetCurThema();
		int moveValue = Applet.getActiveCanvasId();
		
		// While a slot game on top is in state 1, the main menu is not drawn at all.
		if(moveValue == 12) {
			if(thema == 2) {
				if(Applet.slotManager_aqua.gameState == 1)
					return;
			}
			else {
				if(Applet.slotManager_anim.gameState == 1)
					return;				
			}
		}
		
		if(thema == 2)
			Applet.mainmenuAqua.Paint(Graph.lcd_cw, Graph.lcd_h);
		
		int ac = Applet.PopupMoveTick(18, pageFadeTick, runState_tick, runState);
		Graph.DrawImage(Applet.imgUiTopBoard, mCenterX, 40 - ac, 0, 0, 0,  1, 1, 0, null);
		
		Applet.DrawRoundTextRectHorz(mCenterX + 60 - 100, 38 - ac, 580, 1, 1, null);
		Applet.tempString = Applet.ConvertMoneyString(CharacterManager.defaultHeroData.GetMoney(), 1);
		Applet.DrawOutlineString(mCenterX - 100, 40 - ac, 1, 1, 0xff3cd3ff , 0xff042644, Applet.tempString, 2, 4);

		Graph.DrawImage(Applet.imgIconShopMiddle, mCenterX + 220 - 100, 38 - ac, 0, 1, 0,  1, 1, 0, null);
		Applet.DrawNumberDotSplit(CharacterManager.defaultHeroData.GetCoinCnt(), mCenterX+ 245 - 100, 40 - ac, 0, 1, 0x0000ffff, 0xffffffff, Applet.imgNumber_itemPack, 14, 100, 100, null, true);
		
		// Shows the next stage as cleared + 1 over the theme's stage count; for example, 4 cleared
		// in a 20-stage theme shows 5/20.
		int cnt = Applet.themaManager.GetStageClearCnt(thema) + 1;
		Applet.tempString = cnt + "/" + ThemaManager.ThemaStageMax[thema];
		Applet.DrawOutlineString(mCenterX-300 - ac, 110, 1, 1, 0xffffffff , 0xff000000, Applet.tempString, 2, 4);
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnHome, Graph.lcd_cw + 305, 38 - ac, 0, 0, 0, 1, 1, 0, null, 17, 0,0,0);

		final int start_y = Graph.lcd_h-60;
		
		ac = Applet.PopupMoveTick(24, pageFadeTick, runState_tick, runState);		
		Graph.DrawImage(Applet.imgTemp[0], mCenterX, start_y + 80 + ac, 0, 0, 0,  1, 2, 0, null);
		

		// Themes 0 and 1 draw five flower buttons; theme 2 draws four buttons from imgTemp[2] with
		// frames s-1. Both layouts match TouchSetting.
		if(thema == 0 || thema == 1) {
			for(int s = 0; s < 5; s++) 
			{
				int gap = 60 + (s * 110);
				int temp = 0;
				if(moveValue == 5 && Applet.move_tick < 0 && Applet.moveValue == 13 && s == Applet.moveParam)
					temp = ((Applet.move_tick)<<1);
	
				Graph.DrawImage(Applet.imgBtnFlower, gap, start_y + temp + ac, 0, 0, 0,  1, 1, 0, null);
				Graph.DrawImage(Applet.imgIconMainmenu, gap + 1, start_y + temp + ac - 3, 0, s, 0,  1, 1, 0, null);
				
				Applet.DrawOutlineString(gap, start_y + temp + ac + 35, 1, 1, 0xffffffff , 0xff000000, LanguageGlobal.STR_SRC_MAINMENU[s], 1, 2);
				
				cnt = 0;
				if(s == 2)
					cnt = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt();

				if(cnt > 0) {
					Graph.DrawImage(Applet.imgIconRedBall, gap + 30, start_y - 45 + ac + temp, 0, 0, 0,  1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_Micro, gap + 30, start_y - 49 + ac + temp, 0, cnt, 1, 1, -1, false);
				}
			}			
		}
		else 
		{
			for(int s = 1; s < 5; s++) 
			{
				int gap = (s * 110) - 50;
				int temp = 0;
				if(moveValue == 5 && Applet.move_tick < 0 && Applet.moveValue == 13 && s == Applet.moveParam)
					temp = ((Applet.move_tick)<<1);
	
				Graph.DrawImage(Applet.imgTemp[2], gap, start_y + temp + ac, 0, s-1, 0,  1, 1, 0, null);
				Applet.DrawOutlineString(gap, start_y + temp + ac + 35, 1, 1, 0xffffffff , 0xff000000, LanguageGlobal.STR_SRC_MAINMENU[s], 1, 2);
				
				cnt = 0;
				if(s == 2)
					cnt = Applet.messageBox.gift.GetListCnt() + Applet.messageBox.gift.GetListServerCnt() + Applet.messageBox.friendGift.GetListCnt();
	
				if(cnt > 0) {
					Graph.DrawImage(Applet.imgIconRedBall, gap + 30, start_y - 45 + ac + temp, 0, 0, 0,  1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumber_Micro, gap + 30, start_y - 49 + ac + temp, 0, cnt, 1, 1, -1, false);
				}
			}		
		}
		
		// The start button slides in from the right edge.
		ac = Applet.PopupMoveTick(30, pageFadeTick, runState_tick, runState);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[1], Graph.lcd_w -80 + ac, Graph.lcd_h - 78, 0, 0, 0, 1, 1, 0, null, 16, 0,0,0);		
	}
		
	
	void drawCanvas_GameMenu() 
	{
		int mcenterY = Graph.lcd_h;
		int moveValue = Applet.getActiveCanvasId();

		// slide in from the left while opening, out while closing
		int gap = 0 - (100*((runState != 2 ? (pageFadeTick - (runState_tick>pageFadeTick?pageFadeTick:runState_tick)) : (runState_tick>pageFadeTick?pageFadeTick:runState_tick))));
		Graph.DrawImage(Applet.imgTemp[14], gap , mcenterY, 0, 0, 0,  0, 2, 0, null);	
		
		
		Applet.DrawImageScaleByMoveTick(
			Applet.imgBtnComm, gap + 210, mcenterY-480, 0, 0, 0, 1, 1, 0, null, 16, 0, Applet.moveParam,6,0);
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTxtBtnComm, gap + 210, mcenterY-480, 5, 0, 0, 1, 1, 0, null, 16, 0, Applet.moveParam,6,0);

		Applet.DrawImageScaleByMoveTick(
			Applet.imgBtnComm, gap + 210, mcenterY-360, 0, 0, 0, 1, 1, 0, null, 16,1, Applet.moveParam,6,0);
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTxtBtnComm, gap + 210, mcenterY-360, 6, 0, 0, 1, 1, 0, null, 16, 1, Applet.moveParam,6,0);
							
		Applet.DrawImageScaleByMoveTick(
			Applet.imgBtnComm, gap + 90, mcenterY-240, 0, 2, 0, 1, 1, 0, null, 16, 2, Applet.moveParam,6,0);
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTemp[14], gap + 90, mcenterY-240, 1, 0, 0, 1, 1, 0, null, 16, 2, Applet.moveParam,6,0);
		// Frame 4 is drawn over a toggle whose setting is off.
		if(ClbSound.getVolume() == 0)
			Applet.DrawImageScaleByMoveTick(
				Applet.imgTemp[14], gap + 90, mcenterY-240, 4, 0, 0, 1, 1, 0, null, 16, 2, Applet.moveParam,6,0);
		
		Applet.DrawImageScaleByMoveTick(
			Applet.imgBtnComm, gap + 210, mcenterY-240, 0, 2, 0, 1, 1, 0, null, 16, 3, Applet.moveParam,6,0);
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTemp[14], gap + 210, mcenterY-240, 2, 0, 0, 1, 1, 0, null, 16, 3, Applet.moveParam,6,0);
		if(ClbSound.getVolumeBgm() == 0)
			Applet.DrawImageScaleByMoveTick(
				Applet.imgTemp[14], gap + 210, mcenterY-240, 4, 0, 0, 1, 1, 0, null, 16, 3, Applet.moveParam,6,0);
		
		Applet.DrawImageScaleByMoveTick(
			Applet.imgBtnComm, gap + 330, mcenterY-240, 0, 2, 0, 1, 1, 0, null, 16, 4, Applet.moveParam,6,0);
		Applet.DrawImageScaleByMoveTick(
			Applet.imgTemp[14], gap + 330, mcenterY-240, 3, 0, 0, 1, 1, 0, null, 16, 4, Applet.moveParam,6,0);
		if(ClbSound.getVibration() == 0)
			Applet.DrawImageScaleByMoveTick(
				Applet.imgTemp[14], gap + 330, mcenterY-240, 4, 0, 0, 1, 1, 0, null, 16, 4, Applet.moveParam,6,0);
		
		mcenterY-= 120;

		// The speed label slides 3 px per move tick toward the arrow that was pressed.
		int shift = 0;
		if(moveValue == 6 && Applet.move_tick < 0)
		{
			if(Applet.moveValue == 14)
				shift += (Applet.move_tick*3);
			else
			if(Applet.moveValue == 15)
				shift -= (Applet.move_tick*3);
		}
		Applet.DrawRoundTextRectHorz(gap + 210, mcenterY, 160, 1, 1, null);
		Applet.DrawOutlineString(gap + 210 + shift, mcenterY+2, 1, 1, 0xff87d6ff , 0xff004d81, LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_ETC_SPEED_MID + Applet.refreshIndex], 1, 5);	
		Applet.DrawMoveArrow(4, gap + 90, mcenterY, 0);
		Applet.DrawMoveArrow(3, gap + 330, mcenterY, 0);
		
	}
	
	void drawCanvas_Option() 
	{
		int mCenterX = Graph.lcd_cw;
		int mCenterY = Graph.lcd_ch-60;
		
		// The whole options popup slides horizontally during transitions.
		mCenterX += Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		
		Applet.DrawWoodCommonPopup(mCenterX, mCenterY + 100, 1180, 1, 1, 1);			
		
		int g = mCenterY - 435;
		Applet.DrawTitleBandString(mCenterX, g, 1, LanguageGlobal.STR_SRC_MAINMENU[3]);

		int value = 0;
		for(int i=0; i < ITEM_OPTION_MAXNUM; i++) 
		{
			value = 0;
			if(i == ITEM_OPTION_SOUND_EFF)
				value = Applet.soundVolume;
			else
			if(i == ITEM_OPTION_SOUND_BGM)
				value = Applet.bgmVolume;
			else
			if(i == ITEM_OPTION_VIB)
				value = Sound.getVibration();
			// Toggle rows are 100 px apart and the speed row uses 110, matching the touch layout.
			g = (i<ITEM_OPTION_MAXNUM-1 ? 100 : 110);
			g = mCenterY - 300 + (g * i);
			
			Applet.DrawOutlineString(mCenterX-170, g+5, 1, 1, 0xff87d6ff, 0xff004d81, LanguageGlobal.STR_SRC_OPTION[i], 5, 6);
			if(i < ITEM_OPTION_MAXNUM-1) {
				Graph.DrawImage(Applet.imgTemp[18], mCenterX + 40, g, 5, 0, 0,  1, 1, 0, null);
				Graph.DrawImage(Applet.imgTemp[18], mCenterX + 190, g, 5, 0, 0,  1, 1, 0, null);
				// An off setting draws frames 2 and 1 in the two slots, an on setting frames 0 and
				// 3, so one side of each pair always looks active.
				if(value == 0) {
					Graph.DrawImage(Applet.imgTemp[18], mCenterX + 40, g, 2, 0, 0, 1, 1, 0, null);
					Graph.DrawImage(Applet.imgTemp[18], mCenterX + 190, g, 1, 0, 0, 1, 1, 0, null);
				}
				else {
					Graph.DrawImage(Applet.imgTemp[18], mCenterX + 40, g, 0, 0, 0,  1, 1, 0, null);
					Graph.DrawImage(Applet.imgTemp[18], mCenterX + 190, g, 3, 0, 0,  1, 1, 0, null);
				}
			}
			else {
				int gap = 0;
				if(Applet.move_tick < 0)
				{
					if(Applet.moveValue == 14)
						gap += (Applet.move_tick*3);
					else
					if(Applet.moveValue == 15)
						gap -= (Applet.move_tick*3);
				}
				
				Graph.DrawImage(Applet.imgTemp[18], mCenterX + 115, g, 5, 0, 0,  1, 1, 0, null);
				Applet.DrawOutlineString(mCenterX+115 + gap, g+2, 1, 1, 0xff87d6ff , 0xff004d81, LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_ETC_SPEED_MID + Applet.refreshIndex], 4, 5);
				Applet.DrawMoveArrow(4, mCenterX, g, 0);
				Applet.DrawMoveArrow(3, mCenterX + 230, g, 0);
			}
		}
		
		int mag = 90;
		// A pressed save button grows from 90% by -move_tick*2; for example, move_tick -5 gives
		// 100%.
		if(Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 0)
			mag += (-Applet.move_tick<<1);
		Graph.DrawImageScale(Applet.imgTemp[18], mCenterX - 205, mCenterY + 270, 4, 0, 0, mag, mag, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(mCenterX-200, mCenterY + 270, 1, 1, 0xff092964 , 0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[1], 0, 4);

		mag = 90;
		if(Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 1)
			mag += (-Applet.move_tick<<1);
		Graph.DrawImageScale(Applet.imgTemp[18], mCenterX, mCenterY + 270, 4, 0, 0, mag, mag, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(mCenterX, mCenterY + 270, 1, 1, 0xff092964 , 0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[2], 0, 4);
		
		// The third save button and the saved-time text appear only when a saved time longer than
		// one character exists.
		if(Applet.infoString != null && Applet.infoString.length() > 1) {
			Applet.DrawOutlineString(mCenterX+290, mCenterY+326, 2, 1, 0xff346a9a , 0x00000000, Applet.infoString + " " + LanguageGlobal.STR_SRC_SAVE_GAME[0], 0, 2);
			mag = 90;
			if(Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 2)
				mag += (-Applet.move_tick<<1);
			Graph.DrawImageScale(Applet.imgTemp[18], mCenterX + 205, mCenterY + 270, 4, 0, 0, mag, mag, 1, 1, 0, 0, null);
			Applet.DrawOutlineString(mCenterX + 204, mCenterY + 270, 1, 1, 0xff092964 , 0xff9adcff, LanguageGlobal.STR_SRC_SAVE_GAME[3], 0, 4);
		}
	
		Applet.DrawBtnString(mCenterX - 140, mCenterY + 450, Applet.imgTemp[18], null, 0, 4, LanguageGlobal.STR_SRC_ETC_2[25], 1, 0, 0, 0, 0xff092964 , 0xff9adcff);
		
		mCenterY += 530;
		Applet.DrawOutlineString(mCenterX-270, mCenterY , 0, 1, 0xff346a9a , 0x00000000, LanguageGlobal.STR_SRC_ETC_3[LanguageGlobal.STR_ETC_VERSION] + ":" + Applet.mainApp.verName, 0);
	}

	
	
	void drawCanvas_ItemShop()
	{
		Applet.skillBox.paint(runState_tick, runState);
	}
	void drawCanvas_Explain()
	{}
	
	void drawCanvas_Rank()
	{
		Applet.gameRank.Paint();
	}
	
	
	// slot game
	void drawCanvas_SlotGame()
	{
		if(Applet.themaManager.GetCurThema() == 2)
			Applet.slotManager_aqua.Paint();
		else
			Applet.slotManager_anim.Paint();
	}
	void drawCanvas_MessageBox()
	{
		Applet.messageBox.Paint();
	}
	
	void drawCanvas_Album_Calendar()
	{
		Applet.albumCalendar.Paint();
	}
	void drawCanvas_Album_Animal()
	{
		Applet.albumAnimal.Paint();
	}
	
	void drawCanvas_Quest()
	{
		Applet.questView.Paint();
	}
	

	
	void drawCanvas_PlayItem()
	{
		Applet.itemBox.paint(runState_tick, runState);
	}

	void drawCanvas_CompBox()
	{
		Applet.compBox.Paint();
	}	
	
	void drawCanvas_RewardBox()
	{
		Applet.rewardBox.Paint();
	}		
	
	void drawCanvas_Donate()
	{
		Applet.donate.Paint();
	}	
	
	void drawCanvas_EnterBonus()
	{
		Applet.enterBonus.Paint();
	}	

	void drawCanvas_Agree() 
	{
		int sy = Graph.lcd_h-10; 
		int mfg = Graph.lcd_h - 1050;
		
		int drx = Graph.lcd_cw + Applet.PopupMoveTick(75, pageFadeTick, runState_tick, runState);
		// The policy text starts at lcd_h-1050 and follows the drag area's scroll, clipped to the
		// same rectangle as the touch area.
		int dry = mfg + TouchScreen.mTouchArea[1].touchDragMove.y;
		
		Graph.SetColor(0xffffffff);
		Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0,0);
		
		Applet.DrawWoodCommonPopup(drx, sy, 1260, 1, 2, 2);
		
		
		Applet.DrawOutlineString(drx, sy-1200, 1, 1, 0xffffffff , 0xff000000, "\uac1c\uc778\uc815\ubcf4 \ucc98\ub9ac \ubc0f \uc11c\ube44\uc2a4 \uc774\uc6a9\uc57d\uad00", 2, 5);
		
		// scrolling policy text
		Graph.SetClip(drx, sy-125, 630, 1026, 1, 2);
		Graph.SetColor(0xffffffff);
		ClbTextData.DrawMultiLineString(Applet.largyString, drx - 300, dry, drx + 260, 1200, 0, -1, 0, 0);
		Graph.ResetClip();
		
		TouchScreen.mTouchArea[1].DrawScrollBar(0, 0, 1, true, true);
		sy-=170;
		int gap = 0;
		Applet.DrawWoodCommonListBar(drx-1, sy, 80, 1, 1, Applet.imgWoodCommonListBar);
		if(Applet.move_tick < 0 && Applet.moveValue == 13) 
			gap+=(Applet.move_tick<<1);
		Applet.DrawOutlineString(drx + gap, sy, 1, 1, 0xff97d9ff, 0x00000000, "\uac1c\uc778\uc815\ubcf4 \ucc98\ub9ac\ubc29\uce68 (\uc6f9\ud398\uc774\uc9c0\uc5d0\uc11c \ubcf4\uae30)", 2, 3);
		Graph.SetColor(0xff6bc9ff);
		Graph.DrawLine(drx + gap - 220, sy+22, drx + 220, sy+22);
		Graph.DrawImageScale(Applet.imgItemRectFrame, drx - 270, sy+85, 0, 0, 0, 30, 30, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(drx - 240, sy+87, 0, 1, 0xff000000, 0xffffffff, "\uc774\uc6a9\uc57d\uad00\uc5d0 \ub3d9\uc758", 2, 3);
		Graph.DrawImageScale(Applet.imgItemRectFrame, drx - 270, sy+130, 0, 0, 0, 30, 30, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(drx - 240, sy+132, 0, 1, 0xff000000, 0xffffffff, "\uac1c\uc778\uc815\ubcf4\ucc98\ub9ac\uc5d0 \ub3d9\uc758", 2, 3);
		
		if(tempX > 0) {
			int szx = 150;
			// A check mark grows from 150 by -move_tick*4 while its box or the confirm button is
			// being pressed.
			if(Applet.move_tick < 0 && ((Applet.moveValue == 10 && Applet.moveParam == 0) || Applet.moveValue == 16))
				szx -= (Applet.move_tick<<2);
			Graph.DrawImageScale(Applet.imgNumber_itemCheck, drx - 270, sy + 100, 11, 0, 0, szx, szx, 1, 2, 0, 0, null);
		}
		
		if(tempY > 0) {
			int szx = 150;
			if(Applet.move_tick < 0 && ((Applet.moveValue == 10 && Applet.moveParam == 1) || Applet.moveValue == 16))
				szx -= (Applet.move_tick<<2);
			Graph.DrawImageScale(Applet.imgNumber_itemCheck, drx - 270, sy + 145, 11, 0, 0, szx, szx, 1, 2, 0, 0, null);
		}
		// The confirm button shows one label while either box is unchecked and another once both
		// are checked, matching the two outcomes in inputProcess.
		if(tempX == 0 || tempY == 0)
			Applet.DrawBtnString(drx + 160, sy + 110, Applet.imgBtnComm, null, 3, 0, "\ubaa8\ub450\ub3d9\uc758", 16, 0, 0, 0);
		else
			Applet.DrawBtnString(drx + 160, sy + 110, Applet.imgBtnComm, null, 0, 0, "\ud655\uc778", 16, 0, 0, 0);
	}
	
}
