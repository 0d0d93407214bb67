package com.ellator.game.animalgostpack.game.gostop;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cdata.GameInterface;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

// This file is an excerpt of the class Game_Gostop. It holds the drawing routines for the
// step and gos quest popups, the first-card selection view, the stage info panel and the card give view.
// Members used here but declared elsewhere in the class:
//   public static byte[] cardImgIdx
//   private static byte[] CardValue
//   public void DrawThrowCard()
//   public void PY_DrawMyCard(int pos_x, int pos_y)
//   public void PY_DrawComCard(int pos_x, int pos_y)
//   public void BC_DrawBack(int pos_x, int pos_y)
//   public void BC_DrawUi(int pos_x, int pos_y)
//   public void BC_DrawBackObject(int pos_x, int pos_y)
public class Game_Gostop implements GameInterface {
    public int keyStore;
    public int m_pro_tick;
    public int m_DefMoney;
    public int m_step;
    public int m_Pro_runState;
    public int machine_y;
    public int[] m_Mission = new int[13];
    public int[] QY = new int[30];
    public GamePlayer[] m_Player = new GamePlayer[2];
    public myImage[] imgTemp_play = new myImage[25];

    public void PaintStepQuestSuccess() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch + 180;
        int stepLv = Applet.stepQuest.GetStepLevel();
        int quest;
        int kind;

        if (m_Pro_runState == 2)
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        else if (m_pro_tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);

        // Slide offset: while m_Pro_runState is 2 the popup moves out over 10 ticks, otherwise it
        // moves in over the first 15 ticks, and from tick 15 on it rests at the centre.
        Applet.DrawWoodCommonPopup(pos_x, pos_y, 520, 1, 2, 0);

        Graph.DrawImage(Applet.imgTitleBand, pos_x, pos_y - 470, 0, 0, 0, 1, 1, 0, null);
        Applet.DrawOutlineString(pos_x, pos_y - 468, 1, 1, Applet.color_titleBand_txt,
                Applet.color_titleBand_outline, "단계퀘스트 성공", 1, 5);

        // Count the cleared quests first, because the count picks where the list starts.
        int clear_quest = 0;
        for (quest = 0; quest < 3; quest++)
            if (Applet.stepQuest.quest[quest].GetSuccess() == 1)
                clear_quest++;

        // Clamp so the row index into stepQuest_kind and stepQuest_comp is never above 9.
        if (stepLv >= 10)
            stepLv = 9;

        // 퀘스트 목록
        int _y = pos_y - ((clear_quest == 1) ? 270 : 330);

        // 목록 띄우기
        for (quest = 0; quest < 3; quest++) {
            if (Applet.stepQuest.quest[quest].GetSuccess() == 1) {
                kind = StepQuest.stepQuest_kind[stepLv][quest];
                // stepQuest_comp keeps three values per quest in one row, so quest 2 reads entries
                // 6, 7 and 8.
                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLv][quest * 3],
                        StepQuest.stepQuest_comp[stepLv][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLv][quest * 3 + 2], true, null);
                Applet.stepQuest.DrawMissionHorz(quest, pos_x + 50, _y - 30, false);
                // Only cleared quests take a row. With two rows, starting at pos_y - 330, they sit
                // at -330 and -200.
                _y += 130;
            }
        }

        Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, pos_x, pos_y - 65, 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 50, 0);
        Applet.DrawOutlineString(pos_x, pos_y - 63, 1, 1, -1L, -16777216L, "확인", 2, 5);
    }

    public void PaintStepQuestAllClear() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch;
        int quest;
        int kind;
        int _y;
        int stepLV = Applet.stepQuest.GetStepLevel();

        if (m_Pro_runState == 2)// 내려가기
        {
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        } else if (m_pro_tick < 15)// 올라오기
        {
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);
        }

        Applet.DrawWoodCommonPopup(pos_x, pos_y, 800, 1, 1, 0);
        _y = pos_y - 345;
        if (m_step == 0) {
            // The title is built before the clamp below, so it shows the raw level even when it is
            // above 9.
            Applet.DrawTitleBandString(pos_x, _y, 2, stepLV + " 단계퀘스트 모두달성!");
            _y = pos_y - 160;

            // This branch reads row stepLV - 1, so the level is held to 1..9 and the row stays
            // within 0..8.
            if (stepLV >= 10)
                stepLV = 9;
            else if (stepLV < 1)
                stepLV = 1;

            for (quest = 0; quest < 3; quest++) {
                kind = StepQuest.stepQuest_kind[stepLV - 1][quest];

                Graph.DrawImage(Applet.imgLightLineHorz, pos_x, _y + 56, 0, 1, 0, 1, 1, 0, null);

                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3],
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLV - 1][quest * 3 + 2], true, null);

                Applet.stepQuest.DrawMissionHorz(stepLV - 1, quest, pos_x + 60, _y - 30, false, 4, false);
                _y += 150;
            }
        } else {
            // The next level is shown from the unclamped value, then the row for stepLV is read,
            // clamped to 9.
            Applet.DrawTitleBandString(pos_x, _y, 2, (stepLV + 1) + " 단계퀘스트 오픈!");
            _y = pos_y - 160;

            if (stepLV >= 10)
                stepLV = 9;

            for (quest = 0; quest < 3; quest++) {
                kind = StepQuest.stepQuest_kind[stepLV][quest];

                Graph.DrawImage(Applet.imgLightLineHorz, pos_x, _y + 56, 0, 1, 0, 1, 1, 0, null);

                Applet.DrawCompensationRect(pos_x - 220, _y,
                        StepQuest.stepQuest_comp[stepLV][quest * 3],
                        StepQuest.stepQuest_comp[stepLV][quest * 3 + 1],
                        StepQuest.stepQuest_comp[stepLV][quest * 3 + 2], true, null);

                Applet.stepQuest.DrawMissionHorz(quest, pos_x + 60, _y - 40, false, 4);
                _y += 150;
            }
        }

        Applet.DrawBtnCommString(pos_x, pos_y + 340, 0, 3, 16, 0, 0);
    }

    public void PaintGosQuestSuccess() {
        int pos_x = Graph.lcd_cw;
        int pos_y = Graph.lcd_ch + 180;
        int gosLevel = Applet.gosQuest.GetStepLevel();
        int gosPoint = Applet.gosQuest.GetRewardPoint(gosLevel);
        int quest = 0;
        int _y = 0;
        int lastX, _x;

        if (m_Pro_runState == 2)
            pos_x += Applet.PopupMoveTick(120, 10, m_pro_tick, 2);
        else if (m_pro_tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);

        Applet.DrawWoodCommonPopup(pos_x, pos_y, 520, 1, 2, 0);

        Graph.DrawImage(Applet.imgTitleBand, pos_x, pos_y - 470, 0, 0, 0, 1, 1, 0, null);
        Applet.DrawOutlineString(pos_x, pos_y - 468, 1, 1, Applet.color_titleBand_txt,
                Applet.color_titleBand_outline, "퀘스트 성공", 1, 5);

        // 클리어한 퀘스트 수
        int clear_quest = 0;
        // Gos quests have two entries, not three as in the step quest popup.
        for (quest = 0; quest < 2; quest++) {
            if (Applet.gosQuest.quest[quest].GetSuccess() == 1)
                clear_quest++;
        }

        // 퀘스트 목록
        _y = pos_y - ((clear_quest == 1) ? 270 : 330);

        // 목록 띄우기
        for (quest = 0; quest < 2; quest++) {
            if (Applet.gosQuest.quest[quest].GetSuccess() == 1) {
                _x = pos_x + 50;
                Applet.gosQuest.DrawMissionHorz(quest, _x, _y - 30, false);
                _y += 130;
            }
        }

        lastX = pos_x - 220;

        // The reward box sits at a fixed spot whatever the number of listed quests, and its point
        // value is drawn 30 px below it.
        Applet.DrawCompensationRect(lastX, pos_y - 270, 4, 0, -1, true, null);

        Graph.DrawNum(Applet.imgNumber_level_yellow, lastX, pos_y - 240, 0, gosPoint, 1, 1, -2, true);

        Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, pos_x, pos_y - 65, 0, 0, 0, 1, 1, 0, null, 16, 0, 0, 0);
        Applet.DrawOutlineString(pos_x, pos_y - 63, 1, 1, -1L, -16777216L, "확인", 2, 5);
    }

    public void PaintSelectFirst(int pos_x, int pos_y) {
        // Reset every frame so a fade from an earlier frame does not carry over.
        Applet.gPixelOp.kind = 0;
        if (m_step == 0) {
            pos_x += Applet.PopupMoveTick(75, 15, m_pro_tick, 1);
        }// 올라오기
        else if (m_step == 2) {// 내려가기
            // The value drops by 25 per tick, from 250 at tick 0 to 0 at tick 10.
            PixelOp.set(Applet.gPixelOp, 1, (10 - m_pro_tick) * 25, 0xff000000L);
        }

        int _x1 = pos_x - 10;
        int _x2 = pos_x + 10;
        int _cardx1 = _x1 - 75;
        int _cardx2 = _x2 + 75;

        Applet.DrawCommonPopup(pos_x, pos_y, 600, 500, 1, 1, 1, -1, -1,
                1, imgTemp_play[1], null);
        Applet.DrawOutlineString(pos_x, pos_y + 190, 1, 1, -1L, -16777216L,
                "점당머니:" + Applet.ConvertMoneyString(m_DefMoney, 1), 2, 4);

        // 표시 등
        Graph.DrawImage(imgTemp_play[0], _x1, pos_y + 5, 0, 0, 0, 2, 1, 0, Applet.gPixelOp);
        Graph.DrawImage(imgTemp_play[0], _x2, pos_y + 5, 0, 1, 0, 0, 1, 0, Applet.gPixelOp);

        if (m_step == 0) {// 첫번째 카드 픽 기다리는 중
            Graph.SetColor(-1);// 사각 카드부터 그린다 테두리 용..

            // The border is 6 px wider and taller than the 96x144 card and is drawn first, so it
            // shows as an edge around it.
            Graph.FillRect(_cardx1, pos_y, 102, 150, 1, 1);// 테두리
            Graph.FillRect(_cardx2, pos_y, 102, 150, 1, 1);// 테두리

            // The card sheet has 8 cells per row of 96x144. Entry 53 is the back, so index 19
            // would give source (288, 288).
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                    _cardx1, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // back그림
                    // 위치
                    0, 0, 0, 1, 1, 0, Applet.gPixelOp);

            Graph.DrawImagePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                    _cardx2, pos_y, 96, 144, // x,y, w, h
                    // back그림 위치
                    (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, 0, 0, 0, 1, 1, 0,
                            Applet.gPixelOp);

        } else if (m_step == 1) {// 카드 픽이 완료된 상태
            Graph.SetColor(-1);// 사각 카드부터 그린다 테두리 용..
            // keyStore 14 marks the left card and 15 the right one, so only the picked card gets
            // the border.
            Graph.FillRect(((keyStore == 14) ? _cardx1 : _cardx2), pos_y, 102, 150, 1, 1);// 테두리
            // Flip: for ticks 0-4 the back narrows to 100, 80, 60, 40, 20 percent, for ticks 5-9
            // the face widens from 0 to 80 percent, and from tick 10 it is drawn whole.
            if (m_pro_tick < 5) {
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                        _cardx1, pos_y, 96, 144,// x,y,w,h
                        (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // 위치
                        0, 0, 0,// flip 등
                        100 - m_pro_tick * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드뒤집힌 상태
                        _cardx2, pos_y, 96, 144,// x,y,w,h
                        (cardImgIdx[53] % 8) * 96, (cardImgIdx[53] / 8) * 144, // 위치
                        0, 0, 0,// flip 등
                        100 - m_pro_tick * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
            }
            else if (m_pro_tick < 10) {
                // The left card is always m_ChoCard[0] and the right card m_ChoCard[1].
                Graph.DrawImageScalePart(Applet.imgBoardCard, // 카드 펼쳐지는 상태
                        _cardx1, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144,//
                        0, 0, 0, (m_pro_tick - 5) * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산

                Graph.DrawImageScalePart(Applet.imgBoardCard,// 카드 펼쳐지는 상태

                        _cardx2, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0,
                        0, (m_pro_tick - 5) * 20, 100, 1, 1, 0, 0, Applet.gPixelOp);// 사이즈 계산
            }
            else {
                Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                        _cardx1, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
                Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                        _cardx2, pos_y, 96, 144, // x,y, w, h
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, // 위치
                        (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
            }

            // From tick 11 the result image fades in with values 25..225. From tick 20 the op
            // keeps kind 0.
            if (m_pro_tick > 10)// 카드가 펼쳐진 뒤 결과 이미지 표시
            {
                Applet.gPixelOp_2.kind = 0;
                if (m_pro_tick < 20) {
                    PixelOp.set(Applet.gPixelOp_2, 1, (m_pro_tick - 10) * 25, 0xff000000L);
                }

                // Image 0 when the picked card has the higher CardValue, otherwise image 1, which
                // covers a tie. Drawn as imgTemp_play[2] or [3].
                int _imgidx = 1;
                if (keyStore == 14 && CardValue[m_Player[0].m_ChoCard[0]] > CardValue[m_Player[0].m_ChoCard[1]])// 플레이어1이
                {
                    _imgidx = 0;
                } else if (keyStore == 15 && CardValue[m_Player[0].m_ChoCard[0]] < CardValue[m_Player[0].m_ChoCard[1]])// 플레이어2가
                {
                    _imgidx = 0;
                }

                Graph.DrawImage(imgTemp_play[_imgidx + 2], pos_x, pos_y + 130, 0, 0, 0, 1, 1, 0, Applet.gPixelOp_2);
            }
        } else {// 벌써 선을 결정한 상태로 쓰나오면
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                    _cardx1, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[m_Player[0].m_ChoCard[0]] % 8) * 96, // 위치
                    (cardImgIdx[m_Player[0].m_ChoCard[0]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
            Graph.DrawImagePart(Applet.imgBoardCard, // 카드 펼쳐짐 상태
                    _cardx2, pos_y, 96, 144, // x,y, w, h
                    (cardImgIdx[m_Player[0].m_ChoCard[1]] % 8) * 96, // 위치
                    (cardImgIdx[m_Player[0].m_ChoCard[1]] / 8) * 144, 0, 0, 0, 1, 1, 0, Applet.gPixelOp);
        }
    }

    // 스테이지 정보 그리기
    public void PaintStageInfo(int x, int y, myImage[] imgTemp, int runState, int tick) {
        int pos_x = x;
        int pos_y = y;

        // 올라와 사라지고
        if (runState == 2)
            pos_x -= Applet.PopupMoveTick(75, 15, tick + 10, 2);
        else if (tick < 15)
            pos_x += Applet.PopupMoveTick(75, 15, tick, 1);

        Graph.DrawImage(imgTemp[0], pos_x, pos_y, 0, 0, 0, 1, 1, 0, null);// 배경
        // Frame 10 is drawn as the backing, then frame m_Mission[4] over it at the same spot.
        Graph.DrawImage(imgTemp[1], pos_x + 120, pos_y - 116, 10, 0, 0, 2, 1, 0, null);// 단개이미지
        Graph.DrawImage(imgTemp[1], pos_x + 120, pos_y - 116, m_Mission[4], 0, 0, 0, 1, 0, null);// 단개이미지

        // The three mission cards from m_Mission[0..2] land at x - 130, x and x + 130.
        pos_x -= 130;
        // 세장의 미션 카드
        for (int i = 0; i < 3; i++) {
            // Cells here are 116x174, still 8 per row.
            Graph.DrawImagePart(Applet.imgMyCard,// 미션카드는 myCard 이미지랑 같이쓴다
                    pos_x, pos_y + 25, 116, 174,// x,y, w, h
                    (cardImgIdx[m_Mission[i]] % 8) * 116, (cardImgIdx[m_Mission[i]] / 8) * 174,// 위치
                    0, 0, 0,// filp 등
                    1, 1, 0, null);
            pos_x += 130;
        }
    }

    // 카드 나눠주기 화면 그리기
    public void PaintCardGive(int x, int y) {
        // Clip from 5 px above QY[0] + y down to the screen bottom. The calls below draw in
        // back-to-front order, so reordering them changes what covers what.
        Graph.SetClip(0, QY[0] + y - 5, Graph.lcd_w, Graph.lcd_h, 0, 0);

        BC_DrawBack(x, y);// 배경 먼저
        // The UI is placed at machine_y, not at y.
        BC_DrawUi(x, machine_y);// UI
        PY_DrawComCard(x, y);// 플레이어 카드들
        PY_DrawMyCard(x, y);// 플레이어 카드들
        BC_DrawBackObject(x, y);// 배경 오브젝트를 위에 그리기

        DrawThrowCard();
        // Restore the clip so later drawing is not cut off.
        Graph.ResetClip();
    }

}
