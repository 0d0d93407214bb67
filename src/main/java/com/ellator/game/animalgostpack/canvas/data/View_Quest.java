/*
 * Shows a sliding quest popup with three tabs: daily quests, step quests and an achievement list.
 * Its lifecycle runs through a small state machine. init picks the tab and enters STATE_START,
 * which loads the inner image. Update advances tick and moves to STATE_RUN after 15 ticks; once
 * STATE_END is reached it waits 15 ticks, frees the image and returns 1. InputKey reacts to the
 * tab (12), close (17) and bottom (13) buttons. Paint slides the popup during the start and end
 * states and draws the selected tab inside a clip that matches the drag area set by TouchSetting.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.data.CharacterManager;
import com.ellator.game.animalgostpack.data.GameWorks;
import com.ellator.game.animalgostpack.game.LanguageGlobal;
import com.ellator.game.animalgostpack.game.gostop.DayQuest;
import com.ellator.game.animalgostpack.game.gostop.StepQuest;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.ClbTextData;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

//-----------------------------------------------------------
// 퀘스트 현황 관련 UI
//-----------------------------------------------------------
public class View_Quest {

    /**
     * Update moves START to RUN automatically, and InputKey moves RUN to END when the close button
     * is pressed.
     */
    public static final int STATE_START = 0;   // 매니져 초기화 후
    public static final int STATE_RUN = 1;     // 실행상태
    public static final int STATE_END = 2;     // 종료(그다움 상태로 복귀: delete하고 모드설정만)

    /**
     * Tab indices are also the button parameter of the tab buttons and the index into
     * LanguageGlobal.STR_SRC_QUEST for the tab labels.
     */
    public static final int TAB_DAY_QUEST = 0;
    public static final int TAB_STEP_QUEST = 1;
    public static final int TAB_ARCHIEVE = 2;
    public static final int TAB_MAXNUM = 3;

    public int state;
    public int tab;
    public int runState;
    /**
     * Reset to 0 by ChangeState and raised once per Update; it drives the slide animation, the
     * 15-tick transitions and the 5-tick input lock.
     */
    public int tick;

    /**
     * Sprite sheet for tabs, list backgrounds and gauges; it is null until Load and after Free.
     */
    public myImage imgInner;

    /**
     * Pixel height of one step block in the step list; DrawStepQuest and the scroll range in
     * TouchSetting both use it.
     */
    public int list_step_contents_height;
    public int list_step_start_y;          // listbox 기본 시작위치
    public int store_step_list_pos_y;      // Listbox를 드래그 중에는 0 나머지 상태에는 TouchDraw State에 + start_y

    /**
     * Row height of the achievement list; DrawWorks draws each bar 10 pixels shorter than this so
     * rows keep a gap.
     */
    public int list_work_contents_height;
    public int list_work_start_y;          // listbox 기본 시작위치
    public int store_work_list_pos_y;      // Listbox를 드래그 중에는 0 나머지 상태에는 TouchDraw State에 + start_y

    /**
     * An out-of-range tab falls back to the daily tab. ChangeTab runs before ChangeState so the
     * touch layout exists before the popup starts sliding in.
     */
    public void init() {
        if (tab < 0 || tab >= TAB_MAXNUM)
            tab = 0;
        ChangeTab(tab);
        ChangeState(STATE_START);


        Applet.works.init();

        // Start offsets are measured from the screen centre line, so the lists stay aligned on any
        // screen height.
        list_step_contents_height = 465;
        list_step_start_y = Graph.lcd_ch - 420;

        list_work_contents_height = 250;
        list_work_start_y = Graph.lcd_ch - 290;

        store_step_list_pos_y = 0;
        store_work_list_pos_y = 0;
    }

    /**
     * The null check makes repeated calls cheap, and it lets STATE_START reload the image after
     * Free.
     */
    public void Load() {
        if (imgInner == null) {
            imgInner = ClbLoader.CreateImage(14, 0, 0);
            ClbUtil.SystemGC();
        }
    }

    /**
     * Clearing the reference is needed so a later Load creates the image again rather than keeping
     * a deleted one.
     */
    public void Free() {
        cons.SAFE_DELETE_IMAGE(imgInner);
        imgInner = null;
        ClbUtil.SystemGC();
    }

    public void ChangeTab(int _tab) {
        tab = _tab;
        TouchSetting(0, 0);
    }


    /**
     * Resets every touch button and area and rebuilds them for the current tab; the x and y
     * arguments are not used.
     */
    public void TouchSetting(int x, int y) {
        TouchScreen.initTouch();

        // Three tab buttons with id 12 sit side by side, 200 px apart and centred on the popup;
        // parameter i is read back through TouchScreen.paramStore in InputKey.
        for (int i = 0; i < TAB_MAXNUM; i++)
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw - 200 + 200 * i, Graph.lcd_ch - 540 + 100, 200, 70, 1, 2, 0, i);

        // Close button with id 17, at the same place Paint draws imgBtnClose.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 260, Graph.lcd_ch + 470, 80, 80, 1, 1, 0, 0);

        // Drag area 1 matches the clip rectangle set in Paint, so dragging moves only the visible
        // list region.
        TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_ch - 540 + 110, 630, 834, 1, 0, 0, 0);
        TouchScreen.dragTime = 50;
        TouchScreen.touchArea_count = 2;

        switch (tab) {
            case 0: // 일일 임무는 없음
                break;
            case 1:// 스텝임무
                // 순서대로 처리해야 하므로 레벨이 오른것에 따라서 표시해준다. 읽는건 step만 읽고 표시해야함
                int step = Applet.stepQuest.GetStepLevel();

                // The scroll limit covers the completed blocks plus 150 px, and the list opens
                // scrolled to that limit so the current step shows first. For example, step 3
                // gives -(465*2+150) = -1080. At step 0 the previous drag range is kept.
                if (step > 0) {
                    TouchScreen.mTouchArea[1].minmax_height.x = -((list_step_contents_height * (step - 1)) + 150);
                    TouchScreen.mTouchArea[1].minmax_height.y = 0;
                    TouchScreen.mTouchArea[1].curDrag.y = TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].minmax_height.x;
                }
                break;
            default: // 달성 항목.
                // The achievement list gets a fixed scroll depth of 1500 px for its nine rows.
                TouchScreen.mTouchArea[1].minmax_height.x = -1500;
                TouchScreen.mTouchArea[1].minmax_height.y = 0;
                break;
        }
        // Bottom button with id 13; its action in InputKey depends on the tab.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 40, Graph.lcd_ch - 540 + 1010, 280, 70, 1, 1, 0, 0);
    }

    public boolean TouchClick(int point_x, int point_y) {
        int tIndex = TouchScreen.touchArea_value; // 임시지역, 2. work 리스트

        return false;
    }


    /**
     * A key value of 0 and input during the first 5 ticks of a state are ignored. This keeps a tap
     * from acting while the popup is still sliding in.
     */
    public void InputKey(int key) {
        if (key == 0) {
            return;
        }

        if (tick < 5) {
            return;
        }


        if (state == STATE_RUN) {
            if (Applet.KeyPressCheck(17)) {
                Applet.ChangeMoveTick(-5, 17);
                ChangeState(STATE_END);
            } else if (Applet.KeyPressCheck(12)) {
                // Pressing the tab that is already open does nothing, so the touch layout and
                // scroll position are not rebuilt.
                if (tab != TouchScreen.paramStore) {
                    Applet.ChangeMoveTick(-5, 12, TouchScreen.paramStore, true);
                    ChangeTab(TouchScreen.paramStore);
                }
            } else if (Applet.KeyPressCheck(13)) {
                Applet.ChangeMoveTick(-5, 13);
                // On the achievement tab the bottom button requests works data; on the other tabs
                // it requests the friend ranking.
                if (tab == TAB_ARCHIEVE) {
                    Applet.RequestWorks();
                } else {
                    Applet.RequestFriendRank();
                }
            }
        }

        // Runs in every case that passes the early returns, so a pressed state is never carried
        // into the next frame.
        Applet.KeyPressReset();
    }

    /**
     * Returns 1 only on the frame the closing animation ends, after the image is freed; on every
     * other frame it returns 0.
     */
    public int Update() {
        tick++;

        switch (state) {
            case STATE_START:
                if (tick > 15) {
                    ChangeState(STATE_RUN);
                }
                break;
            case STATE_END:
                // Free runs here, and Paint must not be called after this returns 1 because
                // imgInner is then null.
                if (tick > 15) {
                    Free();
                    return 1;
                }
                break;

        }
        return 0;
    }

    /**
     * Entering any state restarts tick. Entering STATE_RUN calls Applet.TouchSetting, not this
     * class's TouchSetting.
     */
    public void ChangeState(int _state) {
        state = _state;
        tick = 0;
        switch (state) {
            case STATE_START:
                Load();
                break;
            case STATE_RUN:
                Applet.TouchSetting(0, 0);
                break;
        }
    }


    /**
     * Draws the frame, the tabs, the clipped tab content, the bottom button and the close button,
     * in that order, all relative to load_pos_x and load_pos_y.
     */
    public void Paint() {
        int load_pos_x = Graph.lcd_cw;
        int load_pos_y = Graph.lcd_ch - 540;

        switch (state) {
            case STATE_START:
                // Only the x position slides. The last argument selects the slide-in curve while
                // starting and the slide-out curve while ending.
                load_pos_x += Applet.PopupMoveTick(75, 15, tick, 1);
                break;
            case STATE_END:
                load_pos_x += Applet.PopupMoveTick(75, 15, tick, 2);
                break;
        }

        Applet.DrawWoodCommonPopup(load_pos_x, load_pos_y, 1070, 1, 0, 1);

        // Inactive tabs are drawn first so the selected tab, drawn after them with frame 6, lies
        // on top.
        for (int i = 0; i < TAB_MAXNUM; i++) {
            if (i != tab) {
                Graph.DrawImage(imgInner, load_pos_x - 200 + 200 * i, load_pos_y + 100, i + 3, 0, 0, 1, 2, 0, null);
                Applet.DrawOutlineString(load_pos_x - 200 + 200 * i, load_pos_y + 75, 1, 1, -1L, -10347000L, LanguageGlobal.STR_SRC_QUEST[i], 1, 4);
            }
        }

        Graph.DrawImage(imgInner, load_pos_x - 200 + 200 * tab, load_pos_y + 100, 6, 0, 0, 1, 2, 0, null);
        // The active label sits 5 px higher than the inactive labels (70 against 75).
        Applet.DrawOutlineString(load_pos_x - 200 + 200 * tab, load_pos_y + 70, 1, 1, -1L, -10347000L, LanguageGlobal.STR_SRC_QUEST[tab], 1, 4);

        // Everything the tab methods draw is clipped to the 630x834 list area under the tabs.
        Graph.SetClip(load_pos_x, load_pos_y + 110, 630, 834, 1, 0);

        switch (tab) {
            case 0:
                DrawDayQuest(load_pos_x, load_pos_y);
                break;
            case 1:
                DrawStepQuest(load_pos_x, load_pos_y);
                break;
            default:
                DrawWorks(load_pos_x, load_pos_y);
                break;
        }

        Graph.ResetClip();
        if (tab == TAB_ARCHIEVE) {
            Applet.DrawBtnCommString(load_pos_x - 40, load_pos_y + 1010, 0, LanguageGlobal.STR_SRC_ETC_2[24], 13, 0, Applet.moveParam);
        } else {
            Applet.DrawBtnCommString(load_pos_x - 40, load_pos_y + 1010, 0, LanguageGlobal.STR_SRC_WORD[23], 13, 0, Applet.moveParam);
        }

        Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, load_pos_x + 260, load_pos_y + 1010, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);
    }

    /**
     * Draws the reset countdown, three daily quest rows and the total success count.
     */
    public void DrawDayQuest(int load_pos_x, int load_pos_y) {
        Applet.DrawRoundTextRectHorz(load_pos_x, load_pos_y + 494 + 250, 300, 1, 1, null);
        // The countdown comes from two current time fields. For example, if the calls return 20
        // and 15, then hour is 3 and min is 45.
        int hour = 23 - ClbUtil.GetCurrentDayTime(3);
        int min = 60 - ClbUtil.GetCurrentDayTime(4);

        Applet.tempString = "$w" + LanguageGlobal.STR_SRC_ETC_2[28] + ": $y";
        // The hour part is left out when it is 0, so the last hour shows minutes only.
        if (hour > 0)
            Applet.tempString += (hour + LanguageGlobal.STR_SRC_WORD[16]);
        Applet.tempString += (min + LanguageGlobal.STR_SRC_WORD[17]);

        ClbTextData.DrawString(Applet.tempString, load_pos_x, load_pos_y + 496 + 250, 1, 1, 0, -1, 0);

        Applet.DrawRoundTextRectHorz(load_pos_x, load_pos_y + 542 + 260, 520, 1, 1, null);
        Applet.DrawOutlineString(load_pos_x, load_pos_y + 546 + 260, 1, 1, -1L, -16777216L, "자정 0시에 초기화되고 다시 셋팅됩니다", 1, 3);

        Graph.DrawImage(imgInner, load_pos_x, load_pos_y + 150, 0, 0, 0, 1, 0, 0, null);
        PixelOp.set(Applet.gPixelOp, 1, 150, -16777216L);

        Applet.DrawRoundTextRectHorz(load_pos_x, load_pos_y + 190, 500, 1, 1, Applet.gPixelOp);
        for (int i = 0; i < 3; i++) {
            int kind = Applet.dayQuest.quest[i].GetKind();
            // Each level has a band of 8 kinds, so level 2 with kind 3 gives index 19. Reward
            // values are then read from dayQuest_comp positions 57 to 59.
            int quest_level = Applet.dayQuest.quest[i].GetLevel() * 8 + kind;
            // Quests whose combined index is not below the array length are skipped without
            // drawing a row.
            if (quest_level >= DayQuest.dayQuest_comp.length) continue;

            int money = DayQuest.dayQuest_goal[quest_level];
            int step = Applet.dayQuest.quest[i].GetCurCnt();
            Applet.DrawCompensationIcon(load_pos_x - 173, load_pos_y + 282 + i * 120, DayQuest.dayQuest_comp[quest_level * 3], DayQuest.dayQuest_comp[quest_level * 3 + 1], DayQuest.dayQuest_comp[quest_level * 3 + 2]);

            if (Applet.dayQuest.quest[i].GetSuccess() > 0) {
                Graph.DrawImage(Applet.imgFinishIcon, load_pos_x - 238, load_pos_y + 258 + i * 120, 0, 0, 0, 1, 1, 0, null);
            }

            if (step > 0) {
                // The gauge is left out while there is no progress; it fills step out of the goal
                // read into money.
                Applet.Draw3DivGageBar(load_pos_x - 85, load_pos_y + 303 + i * 120, imgInner, 2, step, money, 313, 5, 5, 5);
            }

            Applet.tempString = String.format(CharacterManager.QUEST_MISSION[kind], money);
            Applet.tempString += (" $s" + String.format(LanguageGlobal.STR_SRC_QUEST[4], step, money));
            ClbTextData.BeginOutlineText(0L, -12178939L, 2);
            Graph.SetColor(-1);
            ClbTextData.DrawString(Applet.tempString, load_pos_x + 70, load_pos_y + 280 + i * 120 - 20, 1, 1, 0, -1, 0);
            ClbTextData.EndOutlineText();
        }
        Applet.tempString = "일일미션 성공회수: " + Applet.dayQuest.GetSuccessCnt() + "회";
        Applet.DrawOutlineString(load_pos_x, load_pos_y + 190, 1, 1, -1L, -16777216L, Applet.tempString, 1);
    }

    /**
     * The list scrolls through drag area 1 and draws one block per step: completed steps, then the
     * step in progress, and nothing after it.
     */
    public void DrawStepQuest(int load_pos_x, int load_pos_y) {
        int step = Applet.stepQuest.GetStepLevel();

        // A non-zero stored position overrides the live drag offset.
        int list_pos_y = store_step_list_pos_y == 0 ?
                list_step_start_y + TouchScreen.mTouchArea[1].touchDragMove.y
                : store_step_list_pos_y + list_step_start_y;

        // step한개씩 읽어오는 구조이다.
        for (int i = 0; i < 10; i++) {
            Graph.DrawImage(imgInner, load_pos_x, list_pos_y, 0, 0, 0, 1, 0, 0, null);
            Graph.DrawImage(imgInner, load_pos_x - 140, list_pos_y + 40, 1, 0, 0, 1, 1, 0, null);
            Applet.tempString = String.format(LanguageGlobal.STR_SRC_QUEST[5], (i + 1));
            Applet.DrawOutlineString(load_pos_x - 140, list_pos_y + 40, 1, 1, -1L, -16777216L, Applet.tempString, 1);

            // Steps already passed read only the static tables and draw every goal as finished.
            if (i < step) {
                // 완료
                for (int j = 0; j < 3; j++) {
                    int kind = StepQuest.stepQuest_kind[i][j];
                    int money = StepQuest.stepQuest_goal[i][j];
                    Applet.DrawCompensationIcon(load_pos_x - 173, list_pos_y + 132 + j * 120, StepQuest.stepQuest_comp[i][j * 3], StepQuest.stepQuest_comp[i][j * 3 + 1], StepQuest.stepQuest_comp[i][j * 3 + 2]);

                    Graph.DrawImage(Applet.imgFinishIcon, load_pos_x - 238, list_pos_y + 108 + j * 120, 0, 0, 0, 1, 1, 0, null);

                    // Passing the goal as both current and maximum draws the gauge full.
                    Applet.Draw3DivGageBar(load_pos_x - 85, list_pos_y + 153 + j * 120, imgInner, 2, money, money, 313, 5, 5, 5);

                    Applet.tempString = String.format(CharacterManager.QUEST_MISSION[kind], money);
                    Applet.DrawOutlineString(load_pos_x + 70, list_pos_y + 130 + j * 120 - 20, 1, 1, -1L, -16777216L, Applet.tempString, 1);
                }
            } else if (i == step) {
                // 진행중
                for (int j = 0; j < 3; j++) {
                    int kind = StepQuest.stepQuest_kind[i][j];
                    int money = StepQuest.stepQuest_goal[i][j];
                    // Live progress for the open step comes from stepQuest.quest[j], one slot for
                    // each of the three goals.
                    int curCnt = Applet.stepQuest.quest[j].GetCurCnt();
                    Applet.DrawCompensationIcon(load_pos_x - 173, list_pos_y + 132 + j * 120, StepQuest.stepQuest_comp[i][j * 3], StepQuest.stepQuest_comp[i][j * 3 + 1], StepQuest.stepQuest_comp[i][j * 3 + 2]);

                    if (Applet.stepQuest.quest[j].GetSuccess() > 0) {
                        Graph.DrawImage(Applet.imgFinishIcon, load_pos_x - 238, list_pos_y + 108 + j * 120, 0, 0, 0, 1, 1, 0, null);
                    }

                    if (curCnt > 0) {
                        Applet.Draw3DivGageBar(load_pos_x - 85, list_pos_y + 153 + j * 120, imgInner, 2, curCnt, money, 313, 5, 5, 5);
                    }

                    Applet.tempString = String.format(CharacterManager.QUEST_MISSION[kind], money);
                    Applet.tempString += (" $s" + String.format(LanguageGlobal.STR_SRC_QUEST[4], curCnt, money));
                    ClbTextData.BeginOutlineText(0L, -12178939L, 2);
                    Graph.SetColor(-1);
                    ClbTextData.DrawString(Applet.tempString, load_pos_x + 70, list_pos_y + 130 + j * 120 - 20, 1, 1, 0, -1, 0);
                    ClbTextData.EndOutlineText();
                }
                // Stops after the step in progress, so later steps are never drawn. If every one
                // of the 10 steps is passed, all ten are drawn as completed.
                return;
            }
            // Blocks stack downward, each list_step_contents_height pixels apart.
            list_pos_y += list_step_contents_height;
        }
    }

    /**
     * Draws nine achievement rows. Each row has a progress gauge and three reward markers placed
     * on it in proportion to their thresholds.
     */
    public void DrawWorks(int load_pos_x, int load_pos_y) {
        int load_pos_x1 = load_pos_x - 260;

        int w_comm = myImage.getWidth_Image(Applet.imgCommGage, 0);
        int h_comm = myImage.getHeight_Image(Applet.imgCommGage, 0);

        // gPixelOp_2 is the effect passed to reward icons whose stage has not been reached.
        PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, -16777216L);

        // Chooses the scroll position the same way as DrawStepQuest, using the achievement list
        // offsets.
        int list_pos_y = store_work_list_pos_y == 0 ?
                list_work_start_y + TouchScreen.mTouchArea[1].touchDragMove.y
                : store_work_list_pos_y + list_work_start_y;

        for (int i = 0; i < 9; i++) {
            Applet.DrawWoodCommonListBar(load_pos_x, list_pos_y, list_work_contents_height - 10, 1, 1, 0, Applet.imgWoodCommonListBar, null);

            int nowStep = Applet.works.GetWorksStep(i);

            PixelOp.set(Applet.gPixelOp, 1, 180, -16777216L);
            Graph.FillRect_Ex(load_pos_x, list_pos_y - 70, 618, 50, 1, 1, 0, Applet.gPixelOp);

            Graph.SetColor(-7775179);
            Graph.DrawLine(load_pos_x - 309, list_pos_y - 96, load_pos_x + 309, list_pos_y - 96);
            Graph.DrawLine(load_pos_x - 309, list_pos_y - 46, load_pos_x + 309, list_pos_y - 46);

            Graph.DrawNum(Applet.imgNumber_Aura, load_pos_x - 280, list_pos_y - 70, 0, (i + 1), 1, 1, -6, false);

            long workCount = Applet.works.workCurCnt[i];
            // The third threshold of a row is its final goal and sets the full scale of the gauge.
            long gageCount = GameWorks.workSuccessCount[i * 3 + 2];

            // Fill width is progress over the final goal. For example, a 500 px gauge with 150
            // done out of 300 gives 250 px; the multiplication is done in long before the
            // division.
            int gageW = (int) (workCount * w_comm / gageCount);

            // Progress past the final goal would overflow the bar, so the width is capped at the
            // full gauge.
            if (gageW > w_comm) {
                gageW = w_comm;
            }

            int load_pos_y1 = list_pos_y + 60;

            Graph.DrawImage(Applet.imgCommGage, load_pos_x1 - 7, load_pos_y1, 0, 1, 0, 0, 1, 0, null);
            Graph.DrawImagePart(Applet.imgCommGage, load_pos_x1, load_pos_y1, gageW, h_comm, 0, 0, 0, 0, 0, 0, 1, 0, null);

            for (int j = 0; j < 3; j++) {

                // Each marker's x is its own threshold scaled the same way as the fill. A
                // threshold of 100 out of 300 on a 500 px gauge lands at 166 px.
                int gageLinePosX = (int) (GameWorks.workSuccessCount[i * 3 + j] * w_comm / gageCount);

                Applet.DrawCompensationIcon(load_pos_x1 - 5 + gageLinePosX, list_pos_y - 5, GameWorks.compensationWorks[i * 9 + j * 3], GameWorks.compensationWorks[i * 9 + j * 3 + 1], GameWorks.compensationWorks[i * 9 + j * 3 + 2],
                        -1, 18, 1, 1, -1, Applet.imgNumber_itemPack, (j < nowStep) ? null : Applet.gPixelOp_2);

                Graph.DrawImageScale(Applet.imgArrowHorz, load_pos_x1 + gageLinePosX, list_pos_y + 35, 0, 0, 0, 50, 50, 1, 1, 5, 0, null);

                // Row 0 formats its thresholds as money; every other row uses dotted number
                // formatting.
                if (i == 0)
                    Applet.tempString = Applet.ConvertMoneyString(GameWorks.workSuccessCount[i * 3 + j], 1);
                else
                    Applet.tempString = Applet.ConvertNumberDotString(GameWorks.workSuccessCount[i * 3 + j]);

                Applet.DrawOutlineString(load_pos_x1 + gageLinePosX, list_pos_y + 95, 1, 1, -1L, -16777216L, Applet.tempString, 1, 2);
            }

            // A row counts as done once its count reaches the final threshold; it then gets the
            // finish icon and its title is drawn in yellow (-256) instead of white.
            if (Applet.works.workCurCnt[i] >= gageCount) {
                Graph.DrawImage(Applet.imgFinishIcon, load_pos_x - 240, list_pos_y - 70, 0, 0, 0, 1, 1, 0, null);
                Applet.DrawShadowString(load_pos_x + 20, list_pos_y - 70, 1, 1, -256L, -16777216L, Applet.works.workString[i]);
            } else {
                Applet.DrawShadowString(load_pos_x + 20, list_pos_y - 70, 1, 1, -1L, -16777216L, Applet.works.workString[i]);
            }

            list_pos_y += list_work_contents_height;
        }

        // Clears the clip set by Paint; Paint also resets it after this returns.
        Graph.ResetClip();
    }


}
