package com.ellator.game.animalgostpack.canvas.data;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.data.ThemaManager;
import com.ellator.game.animalgostpack.lib.ClbLoader;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

//-----------------------------------------------------------
// 달력 앨범 (screen 14): 현재 테마의 365 스테이지 그림을 날짜(스테이지 = 1년의 하루)로 본다.
// 클리어한 스테이지의 그림만 보이고, 누르면 크게 본다.
//-----------------------------------------------------------
public class View_AlbumCalendar extends View_Box {

    public static final int[] MONTH_DAYS = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    static final int CELL_W = 86;
    static final int CELL_H = 150;
    static final int GRID_Y = 150;      // grid top below the frame top

    public int thema;
    public int month;                   // 0..11
    /** Day index of the picture shown full screen, -1 for the month grid. */
    public int bigView = -1;
    myImage[] img = new myImage[31];

    /** Stage position of the first day of month m. */
    static int FirstPos(int m) {
        int pos = 0;
        for (int i = 0; i < m; i++)
            pos += MONTH_DAYS[i];
        return pos;
    }

    public void init() {
        thema = Applet.themaManager.GetCurThema();
        // Only the dog and cat themes have stage pictures.
        if (thema >= ThemaManager.ThemaResourceStartIndex.length)
            thema = 0;
        // Opens on the month of the stage being played.
        int pos = Applet.themaManager.GetStageClearCnt(thema);
        for (month = 0; month < 11 && pos >= FirstPos(month + 1); month++)
            ;
        ChangeMonth(month);
        ChangeState(STATE_START);
    }

    /** Frees the pictures of the shown month and loads the earned ones of month m. */
    void ChangeMonth(int m) {
        Free();
        month = m;
        int first = FirstPos(m), clear = Applet.themaManager.GetStageClearCnt(thema);
        for (int d = 0; d < MONTH_DAYS[m]; d++)
            if (first + d < clear)
                img[d] = ClbLoader.CreateImage(Applet.themaManager.GetRidByPos(thema, first + d), 0, 0);
    }

    @Override
    protected void Free() {
        FreeImages(img);
        bigView = -1;
    }

    @Override
    protected void Back() {
        if (bigView >= 0)
            bigView = -1;
        else
            super.Back();
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 200, Top() + 55, 90, 90, 1, 1, 0, 0);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 200, Top() + 55, 90, 90, 1, 1, 0, 0);
    }

    /** A tap on an earned day opens it; in the full view any tap goes back to the grid. */
    public boolean TouchClick(int point_x, int point_y) {
        if (state != STATE_RUN)
            return false;
        if (bigView >= 0) {
            bigView = -1;
            return true;
        }
        int gx = point_x - (Graph.lcd_cw - CELL_W * 7 / 2), gy = point_y - (Top() + GRID_Y);
        if (gx < 0 || gy < 0 || gx >= CELL_W * 7)
            return false;
        int d = gy / CELL_H * 7 + gx / CELL_W;
        if (d >= MONTH_DAYS[month] || img[d] == null)
            return false;
        Applet.ChangeMoveTick(-5, 16, d);
        bigView = d;
        return true;
    }

    public void InputKey(int key) {
        if (CheckInput(key)) {
            if (bigView >= 0) {
                if (Applet.KeyPressCheck(16))
                    bigView = -1;
            } else if (Applet.KeyPressCheck(14)) {
                Applet.ChangeMoveTick(-5, 14);
                ChangeMonth((month + 11) % 12);
            } else if (Applet.KeyPressCheck(15)) {
                Applet.ChangeMoveTick(-5, 15);
                ChangeMonth((month + 1) % 12);
            }
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        if (bigView >= 0) {
            DrawPictureFull(img[bigView], (month + 1) + "월 " + (bigView + 1) + "일");
            return;
        }
        int x = DrawFrame((month + 1) + "월");
        int top = Top();
        Applet.DrawMoveArrow(4, x - 200, top + 55, 0);
        Applet.DrawMoveArrow(3, x + 200, top + 55, 0);

        int earned = 0;
        PixelOp.set(Applet.gPixelOp, 1, 150, 0xff000000);
        for (int d = 0; d < MONTH_DAYS[month]; d++) {
            int cx = x - CELL_W * 3 + (d % 7) * CELL_W;
            int cy = top + GRID_Y + (CELL_H >> 1) + (d / 7) * CELL_H;
            if (img[d] != null)
                earned++;
            DrawPicture(img[d], cx, cy - 10, CELL_W - 6, CELL_H - 26);
            Applet.DrawOutlineString(cx, cy + CELL_H / 2 - 12, 1, 1, -1L, -16777216L, String.valueOf(d + 1), 1);
        }
        Applet.tempString = ThemaManager.ThemaTitleName[thema] + " 앨범  " + earned + " / " + MONTH_DAYS[month];
        Applet.DrawOutlineString(x - 40, top + frameH - 60, 1, 1, -1L, -16777216L, Applet.tempString, 1, 4);
    }
}
