/*
 * Browses the stage pictures of the dog or cat thema grouped by animal, on three levels: the group
 * list under two thema tabs, one group's pictures twelve to a page, and one picture full screen.
 * ChangeTab counts the earned pictures of each group, SelectGroup gathers the group's stage
 * positions into pos, and ChangePage loads only the images of stages below the clear count.
 * Unloaded slots paint as dark boxes and cannot be opened. Moving between the list and a group
 * rebuilds the touch buttons through Applet.TouchSetting.
 */
package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

//-----------------------------------------------------------
// 동물 앨범 (screen 15): 강아지/고양이 테마의 그림을 동물 종류별로 본다.
// 종류 목록 -> 종류의 그림 (12장씩) -> 크게 보기. 클리어한 스테이지의 그림만 보인다.
//-----------------------------------------------------------
public class View_AlbumAnimal extends View_Box {

    /**
     * TouchClick and Paint both lay a page out as 4 columns of CELL_W by 3 rows of CELL_H, GRID_Y
     * below the frame top, so the grid is 600 by 690 pixels centred on lcd_cw.
     */
    static final int PAGE_CNT = 12;     // pictures per page, 4 x 3
    static final int CELL_W = 150;
    static final int CELL_H = 230;
    static final int GRID_Y = 180;

    /**
     * Index of the shown tab, used as the first index of every ThemaManager table read here.
     */
    public int thema;
    /** Selected animal group, -1 while the group list is shown. */
    public int group = -1;
    public int page;
    /** Index into pos[] of the picture shown full screen, -1 for none. */
    public int bigView = -1;
    /** Stage positions of the pictures of the selected group, in stage order. */
    int[] pos;
    /**
     * Earned pictures per group of the shown thema; ChangeTab sizes it to the thema's group count
     * and refills it.
     */
    int[] groupEarned;
    /**
     * Images of the shown page only: slot i is pos[page * PAGE_CNT + i], and it is null where that
     * stage is not cleared.
     */
    myImage[] img = new myImage[PAGE_CNT];

    int GroupOf(int p) {
        return Applet.themaManager.GetAnimalGroupByResInt(ThemaManager.AnimalResInt[thema][p]);
    }

    public void init() {
        group = -1;
        // Opens on the tab of the thema being played, with the group list showing.
        ChangeTab(Applet.themaManager.GetCurThema() == ThemaManager.THEMA_CAT ? 1 : 0);
        ChangeState(STATE_START);
    }

    /** Counts, per group, the pictures of cleared stages of thema t. */
    void ChangeTab(int t) {
        thema = t;
        groupEarned = new int[ThemaManager.AnimalGroupMax[t].length];
        // Stages 0 to clear - 1 count as earned; the clamp keeps p inside AnimalResInt when more
        // stages are cleared than there are pictures.
        int clear = Math.min(Applet.themaManager.GetStageClearCnt(t), ThemaManager.AnimalResInt[t].length);
        for (int p = 0; p < clear; p++)
            groupEarned[GroupOf(p)]++;
    }

    void SelectGroup(int g) {
        group = g;
        // pos is sized by the group's total, and the loop fills it in stage order and stops once
        // it is full.
        pos = new int[ThemaManager.AnimalGroupMax[thema][g]];
        int n = 0;
        for (int p = 0; p < ThemaManager.AnimalResInt[thema].length && n < pos.length; p++)
            if (GroupOf(p) == g)
                pos[n++] = p;
        ChangePage(0);
    }

    /** Frees the shown page and loads the earned pictures of page pg. */
    void ChangePage(int pg) {
        Free();
        page = pg;
        // A picture is earned when its stage position is below the clear count, as in ChangeTab:
        // with 40 cleared, position 39 loads and position 40 stays null.
        int clear = Applet.themaManager.GetStageClearCnt(thema);
        for (int i = 0; i < PAGE_CNT && page * PAGE_CNT + i < pos.length; i++)
            if (pos[page * PAGE_CNT + i] < clear)
                img[i] = ClbLoader.CreateImage(Applet.themaManager.GetRidByPos(thema, pos[page * PAGE_CNT + i]), 0, 0);
    }

    int PageMax() {
        // Rounds up: 25 pictures give (25 + 11) / 12 = 3 pages.
        return (pos.length + PAGE_CNT - 1) / PAGE_CNT;
    }

    @Override
    protected void Free() {
        FreeImages(img);
        bigView = -1;
    }

    /** Full view -> pictures -> group list -> close. */
    @Override
    protected void Back() {
        // Each call closes one level only, so key 17 in the full view goes back to the page, not
        // to the list.
        if (bigView >= 0)
            bigView = -1;
        else if (group >= 0) {
            Free();
            group = -1;
            // The group level has only arrow buttons, so the tab and group buttons must be built
            // again.
            Applet.TouchSetting(0, 0);
        } else
            super.Back();
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        int top = Top();
        if (group < 0) {
            for (int i = 0; i < 2; i++)
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw - 100 + 200 * i, top + 100, 200, 70, 1, 2, 0, i);
            // Two columns of group buttons, 12 rows.
            for (int g = 0; g < groupEarned.length; g++)
                TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 150 + 300 * (g / 12), top + 150 + 35 + 68 * (g % 12), 290, 64, 1, 1, 0, g);
        } else {
            // Pictures have no buttons; TouchClick hit-tests them against the grid.
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 200, top + 120, 90, 90, 1, 1, 0, 0);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 200, top + 120, 90, 90, 1, 1, 0, 0);
        }
    }

    /** On a group's page a tap on an earned picture opens it; in the full view any tap closes it. */
    public boolean TouchClick(int point_x, int point_y) {
        if (state != STATE_RUN || group < 0)
            return false;
        if (bigView >= 0) {
            bigView = -1;
            return true;
        }
        // A tap at lcd_cw + 20, Top() + 430 gives gx 320 and gy 250, so row 1, column 2 and slot i
        // = 6.
        int gx = point_x - (Graph.lcd_cw - CELL_W * 2), gy = point_y - (Top() + GRID_Y);
        if (gx < 0 || gy < 0 || gx >= CELL_W * 4 || gy >= CELL_H * 3)
            return false;
        int i = gy / CELL_H * 4 + gx / CELL_W;
        // Slots past the group's last picture are null after Free, so they are refused here as
        // well.
        if (img[i] == null)
            return false;
        Applet.ChangeMoveTick(-5, 16, i);
        // bigView keeps the position in pos, not the slot; Paint subtracts page * PAGE_CNT to find
        // the image.
        bigView = page * PAGE_CNT + i;
        return true;
    }

    public void InputKey(int key) {
        if (CheckInput(key)) {
            if (group < 0) {
                // A tap on the tab already shown changes nothing.
                if (Applet.KeyPressCheck(12) && thema != TouchScreen.paramStore) {
                    Applet.ChangeMoveTick(-5, 12, TouchScreen.paramStore, true);
                    ChangeTab(TouchScreen.paramStore);
                    Applet.TouchSetting(0, 0);
                } else if (Applet.KeyPressCheck(16)) {
                    Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore);
                    SelectGroup(TouchScreen.paramStore);
                    Applet.TouchSetting(0, 0);
                }
            } else if (bigView >= 0) {
                if (Applet.KeyPressCheck(16))
                    bigView = -1;
            } else if (Applet.KeyPressCheck(14) && page > 0) {
                Applet.ChangeMoveTick(-5, 14);
                ChangePage(page - 1);
            } else if (Applet.KeyPressCheck(15) && page < PageMax() - 1) {
                Applet.ChangeMoveTick(-5, 15);
                ChangePage(page + 1);
            }
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        if (bigView >= 0) {
            // The title is the group name, since a full view can only be opened inside a group.
            DrawPictureFull(img[bigView - page * PAGE_CNT], ThemaManager.AnimalSubName[thema][group]);
            return;
        }
        int x = DrawFrame(group < 0 ? null : ThemaManager.AnimalSubName[thema][group]);
        int top = Top();
        PixelOp.set(Applet.gPixelOp, 1, 150, 0xff000000);

        if (group < 0) {
            for (int i = 0; i < 2; i++) {
                Applet.DrawRoundTextRectHorz(x - 100 + 200 * i, top + 65, 180, 1, 1, null);
                Applet.DrawOutlineString(x - 100 + 200 * i, top + 65, 1, 1, i == thema ? 0xffffff00L : -1L, -10347000L, ThemaManager.ThemaTitleName[i], 1, 4);
            }
            for (int g = 0; g < groupEarned.length; g++) {
                int cx = x - 150 + 300 * (g / 12), cy = top + 150 + 35 + 68 * (g % 12);
                Graph.FillRect_Ex(cx, cy, 290, 64, 1, 1, 0, Applet.gPixelOp);
                // Groups with nothing earned are drawn grey.
                Applet.DrawOutlineString(cx - 135, cy, 0, 1, groupEarned[g] > 0 ? -1L : 0xff808080L, -16777216L, ThemaManager.AnimalSubName[thema][g], 1);
                Applet.tempString = groupEarned[g] + "/" + ThemaManager.AnimalGroupMax[thema][g];
                Applet.DrawOutlineString(cx + 135, cy, 2, 1, 0xffc3f0ffL, -16777216L, Applet.tempString, 1);
            }
            return;
        }

        Applet.DrawMoveArrow(4, x - 200, top + 120, 0);
        Applet.DrawMoveArrow(3, x + 200, top + 120, 0);
        Applet.tempString = (page + 1) + " / " + PageMax();
        Applet.DrawOutlineString(x, top + 120, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);
        for (int i = 0; i < PAGE_CNT && page * PAGE_CNT + i < pos.length; i++) {
            // Column centres at x - 225, x - 75, x + 75 and x + 225 match the touch grid, whose
            // columns start at lcd_cw - 300.
            int cx = x - CELL_W * 3 / 2 + (i % 4) * CELL_W;
            int cy = top + GRID_Y + (CELL_H >> 1) + (i / 4) * CELL_H;
            DrawPicture(img[i], cx, cy - 12, CELL_W - 10, CELL_H - 40);
            // The stage number the picture belongs to.
            Applet.DrawOutlineString(cx, cy + CELL_H / 2 - 16, 1, 1, -1L, -16777216L, (pos[page * PAGE_CNT + i] + 1) + "", 1);
        }
        // Earned pictures of the whole group over its total, counted across every page.
        Applet.tempString = groupEarned[group] + " / " + pos.length;
        Applet.DrawOutlineString(x - 40, top + frameH - 60, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);
    }
}
