/*
 * Builds, handles input for and draws a popup held in a Canvas_Popup. screenChange fills
 * canPopup.popupString from the static warnString table, and sometimes sets menuSelect.
 * inputProcess then reads key presses against the popup's warnKind and screenId. On the yes/no
 * screen (id 40) it toggles menuSelect between 0 and 1, and selection 0 runs the action for that
 * warnKind. Every other screen closes on its first call. paint scales the box height by the fade
 * tick, so it grows while opening and shrinks while closing, and it draws the text only at full
 * size.
 */
package com.ellator.game.animalgostpack.game;

import android.content.Intent;
import android.net.Uri;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.canvas.Canvas_Popup;
import com.ellator.game.animalgostpack.canvas.data.View_Donate;
import com.ellator.game.animalgostpack.cdata.Sound;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.Graph;

public class Game_Popup {

	/**
	 * Indexed directly by parm in screenChange, so it must be filled and long enough for every
	 * parm passed; the entries for parms 3, 6, 7, 8, 10, 13, 14 and 15 are format templates.
	 */
	public static String[] warnString;

	/**
	 * Returns false only for a null popup; every other path resets key presses and returns true.
	 */
	public static boolean inputProcess(Canvas_Popup canPopup) {

		if (canPopup == null)
			return false;

		int warnKind = canPopup.warnKind;
		// Key code 17 closes any popup before the screen-40 handling is reached; kinds 3 and 16
		// run their side effect first.
		if (Applet.KeyPressCheck(17)) {
			if (warnKind == 3) {
				// Tops up only an empty or negative balance: money 0 becomes 20000, while money 5
				// is left unchanged.
				if (CharacterManager.defaultHeroData.GetMoney() <= 0)
					CharacterManager.defaultHeroData.AddMoney(20000);
				canPopup.changeNextScreenBack();
			} else if (warnKind == 16) {
				Applet.AddNoticeString("10개의 게임아이템이 충전되었습니다.", 4);
				canPopup.changeNextScreenBack();
			} else {
				canPopup.changeNextScreenBack();
			}
			Applet.KeyPressReset();
			return true;
		}

		// yes/no message box
		if (canPopup.screenId == 40) {

			if (Applet.KeyPressCheck_Ctrl(14)) {
				// Codes 14 and 15 both advance by one modulo 2, so with two options either key
				// swaps 0 and 1.
				canPopup.menuSelect = ((++canPopup.menuSelect) % 2);
				Sound.SetEf(0, 0);
			} else if (Applet.KeyPressCheck_Ctrl(15)) {
				canPopup.menuSelect = ((++canPopup.menuSelect) % 2);
				Sound.SetEf(0, 0);
			} else if (Applet.KeyPressCheck_Ctrl(2)
					|| (Applet.KeyPressCheck_Ctrl(16) && canPopup.menuSelect == 1)) {
				canPopup.changeNextScreenBack();
				Applet.KeyPressReset();
				return true;
			}

			// Selection 0 is the one that runs the warnKind action; screenChange starts parms 0
			// and 1 on selection 1.
			if (Applet.KeyPressCheck_Ctrl(16) && canPopup.menuSelect == 0) {
				switch (warnKind) {
				case 1:
					canPopup.changeNextScreenBack();
					// Closes the popup first, then switches the game state to 3.
					GameMain.ChangeGameState(3);
					break;
				case 2:
					// Pushes screen 7 instead of going back.
					canPopup.changeNextScreenPush(7, 0, 0, 0);
					break;
				case 3:
					if (CharacterManager.defaultHeroData.GetMoney() <= 0)
						CharacterManager.defaultHeroData.AddMoney(20000);
					canPopup.changeNextScreenBack();
					break;
				case 5:
					Applet.autoPlayControl.StartAutoSpeed();
					Applet.autoPlayControl.SetAdsCheck(100);
					canPopup.changeNextScreenBack();
					break;
				case 8:
					Applet.savedGame.SaveSavedGameAll();
					// Refreshes infoString right after saving so the shown save time matches the
					// new save.
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					canPopup.changeNextScreenBack();
					break;
				case 9:
					Applet.savedGame.LoadSavedGameByCloud();
					canPopup.changeNextScreenBack();
					break;
				case 10:
					Applet.savedGame.LoadSavedGameByPreference();
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					canPopup.changeNextScreenBack();
					break;
				case 13:
					// Instead of going back, posts screen 41 with parm 14, which screenChange
					// formats from the same storeValue entries as parm 13.
					Applet.donate.ApplyReard(Applet.storeValue);
					Applet.postScreenChange(41, 0, 0, 14);
					break;
				case 16:
					Applet.AddNoticeString("10개의 게임아이템이 충전되었습니다.", 4);
					canPopup.changeNextScreenBack();
					break;
				case 17:
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setData(Uri.parse("market://details?id=" + Applet.mainApp.getPackageName()));
					Applet.mainApp.startActivity(it);
					// After launching the store view intent built from the package name,
					// gameData[20] is set to 100 and persisted.
					Applet.gameData[20] = 100;
					Applet.SaveFile(1, 0, 0);
					canPopup.changeNextScreenBack();
					break;
				default:
					canPopup.changeNextScreenBack();
					break;
				}
			}

			// Every screen-40 call ends by resetting key presses, whether or not a key matched.
			Applet.KeyPressReset();
			return true;
		} else {
			// No key is checked here, so a non-40 popup closes on its first input call.
			if (warnKind == 16)
				Applet.AddNoticeString("10개의 게임아이템이 충전되었습니다.", 4);

			canPopup.changeNextScreenBack();
			Applet.KeyPressReset();
			return true;
		}
	}

	/**
	 * The box height is (nLineSize + 45) / pageFadeTick_div, so a divisor of 1 gives the full
	 * size.
	 */
	static public void paint(Canvas_Popup canPopup) {

		ClbTextData.SetTextIndex(1);

		final int warnKind = canPopup.warnKind;
		final int nLineSize = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_LARGY;
		int pageFadeTick_div;
		// While opening, the divisor is pageFadeTick - min(tick, pageFadeTick); with pageFadeTick
		// 5 and tick 2 it is 3. In runState 2 it is min(tick, pageFadeTick), which grows, so the
		// box shrinks.
		if (canPopup.runState != 2)
			pageFadeTick_div = canPopup.pageFadeTick
					- (canPopup.runState_tick > canPopup.pageFadeTick ? canPopup.pageFadeTick : canPopup.runState_tick);
		else
			pageFadeTick_div = canPopup.runState_tick > canPopup.pageFadeTick ? canPopup.pageFadeTick
					: canPopup.runState_tick;
		// At a full fade the opening divisor reaches 0; clamping it to 1 avoids division by zero
		// and gives full size.
		if (pageFadeTick_div <= 0)
			pageFadeTick_div = 1;

		// The two branches differ only in the seventh argument, 10 versus 0.
		if (canPopup.screenId == 40)
			Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, (nLineSize + 45) / pageFadeTick_div, 1, 1, 10,
					canPopup.title_kind, 220, null);
		else
			Applet.DrawPopupWarn(Graph.lcd_cw, Graph.lcd_ch, 600, (nLineSize + 45) / pageFadeTick_div, 1, 1, 0,
					canPopup.title_kind, 220, null);

		// text is drawn only once the popup has fully opened
		if (pageFadeTick_div <= 1) {
			Graph.SetColor(0xFF3D240A);
			// Centres the text block vertically: its top is lcd_ch minus half the text height,
			// plus 20.
			ClbTextData.DrawCurPageText(Graph.lcd_cw, Graph.lcd_ch - (nLineSize >> 1) + 20, 1, 1, cons.TEXT_GAP_LARGY,
					-1);
		}

		// Switches back to text index 0 after using index 1 for this popup.
		ClbTextData.SetTextIndex(0);

	}

	public static void screenChange(Canvas_Popup canPopup, int screen_id, int parm) {

		// Other parms keep whatever menuSelect the popup already had.
		if (parm == 0 || parm == 1)
			canPopup.menuSelect = 1;
		switch (parm) {
		case 3:
			canPopup.popupString = String.format(warnString[parm], Applet.ConvertMoneyString(20000L, 1));
			break;

		case 6: {
			// storeValue is limited to 1..3 and defaults to 1, because entries choice and choice-1
			// are both read; storeValue 5 gives choice 1 and reads titles 1 and 0.
			int choice = (Applet.storeValue >= 1 && Applet.storeValue < 4) ? Applet.storeValue : 1;
			canPopup.popupString = String.format(warnString[parm], ThemaManager.ThemaTitleName[choice],
					ThemaManager.ThemaTitleName[choice - 1], ThemaManager.ThemaOpenLimit[choice - 1],
					Applet.themaManager.GetData(choice - 1, 0));

			break;
		}

		case 7: {
			// Allowed range is 2..3, defaulting to 2.
			int choice = (Applet.storeValue >= 2 && Applet.storeValue < 4) ? Applet.storeValue : 2;
			canPopup.popupString = String.format(warnString[parm], ThemaManager.ThemaTitleName[choice]);
			break;
		}

		case 8: // fall through
		case 10:
			canPopup.popupString = String.format(warnString[parm], Applet.savedGame.CurSavedGameDescription());
			break;

		// storeValue must be a valid index into both donate arrays; parm 14 formats the same
		// values.
		case 13:
			canPopup.popupString = String.format(warnString[parm],
					Applet.ConvertMoneyString(View_Donate.donateMoney[Applet.storeValue], 1),
					View_Donate.compansationCnt[Applet.storeValue]);
			break;

		case 14:
			canPopup.popupString = String.format(warnString[parm],
					Applet.ConvertMoneyString(View_Donate.donateMoney[Applet.storeValue], 1),
					View_Donate.compansationCnt[Applet.storeValue]);
			break;
		case 15:
			// Shows what is left of 500000 after this month's spending: 120000 spent gives 380000.
			canPopup.popupString = String.format(warnString[parm],
					Applet.ConvertMoneyString(500000 - Applet.purchaseData.GetMonthMoney()));
			break;

		case 17:
			// Uses fixed text and ignores warnString for this parm.
			canPopup.popupString = "유저님의 좋은 댓글이 저희 개발자에게 큰힘이 됩니다. \n댓글 달아주시겠어요?";
			break;
		default:
			// Uses the template unformatted.
			canPopup.popupString = warnString[parm];
			break;
		}
	}
}
