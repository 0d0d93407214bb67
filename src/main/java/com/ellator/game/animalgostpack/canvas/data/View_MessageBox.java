/*
 * Keeps two gift lists, one per tab, shows the current one as a scrollable list of rows, and pays
 * a gift out through Applet.tempCompensation when it is taken. init re-sorts the gift list,
 * TouchSetting sizes the drag area from the current list's length, TouchClick turns a tap into a
 * row, and InputKey handles tab switches, OK and take-all. Every take saves file 8 and runs
 * Applet.TouchSetting again, so the scroll range follows the shorter list. SaveData and LoadData
 * handle gift, then friendGift, and the two must keep that order.
 */
package com.ellator.game.animalgostpack.canvas.data;

import java.util.ArrayList;
import java.util.Collections;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.TouchScreen;
import com.ellator.game.animalgostpack.lib.ClbRms;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;

//-----------------------------------------------------------
// 선물함 (screen 13): 받은 선물 목록, 받기를 누르면 보상이 지급된다.
// 목록은 Applet.SaveFile(8) / LoadFile(8)로 SaveData / LoadData를 거쳐 저장된다.
//-----------------------------------------------------------
public class View_MessageBox extends View_Box {

    public static final int TAB_GIFT = 0;
    /**
     * Indexed by tab; CurList maps TAB_GIFT to gift and any other value to friendGift.
     */
    static final String[] TAB_NAME = {"선물함", "친구선물"};

    /** Sender lines of the gift text file; AddGift's from value indexes it. */
    public static String[] giftFromString;

    public GiftList gift = new GiftList();
    public GiftList friendGift = new GiftList();

    public int tab;

    /**
     * Row height in pixels, used by the scroll bound, the tap-to-row division and the paint step
     * alike, so all three move together.
     */
    static final int ROW_H = 130;
    static final int LIST_Y = 150;      // list top below the frame top
    static final int LIST_H = 780;

    /**
     * time is stamped by AddGift and drives both the sort order and the date line; from indexes
     * giftFromString.
     */
    public static class Gift {
        short kind, param, count;
        int from;
        String fromName;
        long time;
    }

    public static class GiftList {
        /**
         * Only RefreshOrder enforces this cap, so AddGift can push a list past it until the next
         * refresh.
         */
        public static final int LIST_MAX = 50;
        final ArrayList<Gift> list = new ArrayList<Gift>();

        public int GetListCnt() { return list.size(); }

        /** Gifts announced by a server and not yet fetched: no server announces any. */
        public int GetListServerCnt() { return 0; }

        /** Inserts a reward gift (kind, param, count as in the compensation tables) at index. */
        public void AddGift(int index, short kind, short param, short count, int from, String fromName) {
            Gift g = new Gift();
            g.kind = kind;
            g.param = param;
            g.count = count;
            g.from = from;
            g.fromName = fromName == null ? "" : fromName;
            g.time = ClbUtil.CurrentTimeMs();
            // The index is clamped to 0..size: with 3 gifts, index 9 appends at position 3 and
            // index -2 inserts at 0.
            list.add(Math.max(0, Math.min(index, list.size())), g);
        }

        /** Newest first; past LIST_MAX the oldest gifts drop out. */
        public void RefreshOrder() {
            // Descending by time; the sort is stable, so gifts with equal times keep their
            // relative order.
            Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
            // After the sort the last entries are the oldest, so trimming from the end drops those
            // first.
            while (list.size() > LIST_MAX)
                list.remove(list.size() - 1);
        }

        /** Pays gift i through the compensation path and removes it. */
        void Take(int i) {
            Gift g = list.remove(i);
            Applet.tempCompensation.Set(g.kind, g.param, g.count);
            Applet.tempCompensation.Apply(false, true);
            Applet.AddNoticeString(Applet.tempCompensation.ToString(0) + " 획득!", 4);
        }

        void SaveData() {
            // The count goes first as a short, and LoadData reads it back to know how many records
            // follow.
            ClbRms.writeShort((short) list.size());
            for (Gift g : list) {
                ClbRms.writeShort(g.kind);
                ClbRms.writeShort(g.param);
                ClbRms.writeShort(g.count);
                ClbRms.writeInt(g.from);
                ClbRms.writeLong(g.time);
                // Same layout as FaqData: a one-byte length, then the bytes.
                byte[] b = g.fromName.getBytes();
                // Record layout: kind, param and count as shorts, from as an int, time as a long,
                // then the name's length byte and bytes; LoadData reads the fields in exactly this
                // order.
                ClbRms.writeByte((byte) b.length);
                ClbRms.writeByteArray(b, 0, b.length);
            }
        }

        void LoadData() {
            list.clear();
            int n = ClbRms.readShort();
            for (int i = 0; i < n; i++) {
                Gift g = new Gift();
                g.kind = ClbRms.readShort();
                g.param = ClbRms.readShort();
                g.count = ClbRms.readShort();
                g.from = ClbRms.readInt();
                g.time = ClbRms.readLong();
                byte[] b = new byte[ClbRms.readByte()];
                ClbRms.readByteArray(b, 0, b.length);
                // getBytes here and new String here both use the platform default charset, so
                // names round-trip on the same device.
                g.fromName = new String(b);
                list.add(g);
            }
        }
    }

    public boolean SaveData() {
        gift.SaveData();
        friendGift.SaveData();
        return true;
    }

    public boolean LoadData() {
        gift.LoadData();
        friendGift.LoadData();
        return true;
    }

    /** parm > 0 opens the list scrolled to the top. */
    public void init(int parm) {
        // Without a positive parm the previous scroll offset of drag area 1 is kept.
        if (parm > 0)
            TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = 0;
        tab = TAB_GIFT;
        // Only gift is re-sorted and trimmed; friendGift keeps its stored order.
        gift.RefreshOrder();
        ChangeState(STATE_START);
    }

    GiftList CurList() {
        return tab == TAB_GIFT ? gift : friendGift;
    }

    public void TouchSetting(int x, int y) {
        TouchClose();
        int top = Top();
        for (int i = 0; i < 2; i++)
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(12, Graph.lcd_cw - 100 + 200 * i, top + 100, 200, 70, 1, 2, 0, i);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 40, top + frameH - 60, 280, 70, 1, 1, 0, 0);

        TouchScreen.TouchArea a = TouchScreen.mTouchArea[1];
        a.SetTouchDragArea(1, Graph.lcd_cw, top + LIST_Y, 630, LIST_H, 1, 0, 0, 0);
        TouchScreen.dragTime = 50;
        TouchScreen.touchArea_count = 2;
        // Lowest scroll offset: 10 gifts give 780 - 1300 = -520, so the list can move up 520
        // pixels; 6 or fewer gifts (780 / 130 = 6) give 0 and no scrolling.
        a.minmax_height.x = Math.min(0, LIST_H - CurList().GetListCnt() * ROW_H);
        a.minmax_height.y = 0;
        // A shorter list (a gift was taken) pulls the scroll back into range.
        if (a.touchDragMove.y < a.minmax_height.x)
            a.touchDragMove.y = a.curDrag.y = a.minmax_height.x;
    }

    /** A tap on a row's take button (right part of the row) takes that gift. */
    public boolean TouchClick(int point_x, int point_y) {
        // Accepts only taps while running, inside drag area 1, and in the column from lcd_cw + 40
        // rightwards where the take buttons sit.
        if (state != STATE_RUN || TouchScreen.touchArea_value != 1 || point_x < Graph.lcd_cw + 40)
            return false;
        // Row from the tap's offset below the scrolled list top: Top() 100, drag -260 and a tap at
        // y 400 give (400 - (100 + 150 - 260)) / 130 = 410 / 130 = 3.
        int row = (point_y - (Top() + LIST_Y + TouchScreen.mTouchArea[1].touchDragMove.y)) / ROW_H;
        if (row < 0 || row >= CurList().GetListCnt())
            return false;
        Applet.ChangeMoveTick(-5, 16, row);
        CurList().Take(row);
        Applet.SaveFile(8, 0, 0);
        // Re-running touch setup recomputes the scroll bound for the now shorter list.
        Applet.TouchSetting(0, 0);
        return true;
    }

    public void InputKey(int key) {
        if (!CheckInput(key))
            return;
        if (Applet.KeyPressCheck(12)) {
            // Pressing the tab already shown does nothing; a real switch also resets the scroll to
            // the top.
            if (tab != TouchScreen.paramStore) {
                Applet.ChangeMoveTick(-5, 12, TouchScreen.paramStore, true);
                tab = TouchScreen.paramStore;
                TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = 0;
                Applet.TouchSetting(0, 0);
            }
        } else {
            // The bottom button takes every gift of the tab, OK takes the top one.
            boolean all = Applet.KeyPressCheck(13);
            GiftList l = CurList();
            // Needs a non-empty list; OK takes only index 0, the newest gift once RefreshOrder has
            // run.
            if ((all || Applet.KeyPressCheck(16)) && l.GetListCnt() > 0) {
                Applet.ChangeMoveTick(-5, all ? 13 : 16, 0);
                // The do-while takes at least one gift, which the count check above guarantees
                // exists, then keeps going only for take-all.
                do
                    l.Take(0);
                while (all && l.GetListCnt() > 0);
                Applet.SaveFile(8, 0, 0);
                Applet.TouchSetting(0, 0);
            }
        }
        Applet.KeyPressReset();
    }

    public void Paint() {
        int x = DrawFrame(null);
        int top = Top();

        for (int i = 0; i < 2; i++) {
            long color = i == tab ? 0xffffff00L : -1L;
            Applet.DrawRoundTextRectHorz(x - 100 + 200 * i, top + 65, 180, 1, 1, null);
            Applet.DrawOutlineString(x - 100 + 200 * i, top + 65, 1, 1, color, -10347000L, TAB_NAME[i], 1, 4);
        }

        GiftList l = CurList();
        Graph.SetClip(x, top + LIST_Y, 630, LIST_H, 1, 0);
        // y is the centre of each row, starting half a row below the scrolled list top.
        int y = top + LIST_Y + TouchScreen.mTouchArea[1].touchDragMove.y + (ROW_H >> 1);
        for (int i = 0; i < l.GetListCnt(); i++, y += ROW_H) {
            // Rows more than one row outside the clipped list area are skipped rather than drawn.
            if (y < top + LIST_Y - ROW_H || y > top + LIST_Y + LIST_H + ROW_H)
                continue;
            Gift g = l.list.get(i);
            Applet.DrawWoodCommonListBar(x, y, ROW_H - 10, 1, 1, 0, Applet.imgWoodCommonListBar, null);
            Applet.DrawCompensationIcon(x - 240, y, g.kind, g.param, g.count);
            // A from value outside giftFromString, or a table not loaded yet, gives an empty
            // sender prefix.
            String from = g.from >= 0 && giftFromString != null && g.from < giftFromString.length ? giftFromString[g.from] : "";
            Applet.DrawOutlineString(x - 170, y - 20, 0, 1, -1L, -16777216L, from + " " + g.fromName, 1);
            // Shows the stored millisecond time as two-digit month/day and hour:minute.
            Applet.DrawOutlineString(x - 170, y + 25, 0, 1, 0xffc3f0ffL, -16777216L, String.format("%1$tm/%1$td %1$tH:%1$tM", g.time), 1);
            Applet.DrawBtnCommString(x + 180, y, 0, "받기", 16, i, Applet.moveParam);
        }
        Graph.ResetClip();

        // Empty-list message, drawn outside the clip.
        if (l.GetListCnt() == 0)
            Applet.DrawOutlineString(x, top + LIST_Y + 200, 1, 1, -1L, -16777216L, "받은 선물이 없습니다.", 1, 4);
        Applet.DrawBtnCommString(x - 40, top + frameH - 60, 0, "모두 받기", 13, 0, Applet.moveParam);
    }
}
