/*
 * Drives a character's short visual effects as a bitmask of timed states and draws the character
 * with their combined offset, size, rotation and pixel effect. ChangeState or ChangeStateByParam
 * switch bits on and load each bit's tick count from GetStateLimitTick. Update counts active ticks
 * down once per call, clears a bit when its count reaches zero, and decays fastMoveY. Draw and
 * Draw2 read the same bits and ticks to build one transform, differing only in the drawing routine
 * they hand it to. Several states can be active at once, and their offsets add up.
 */
package com.ellator.game.animalgostpack.game;

import com.ellator.game.animalgostpack.Applet;
import com.ellator.game.animalgostpack.cons;
import com.ellator.game.animalgostpack.lib.ClbUtil;
import com.ellator.game.animalgostpack.lib.Graph;
import com.ellator.game.animalgostpack.lib.PixelOp;
import com.ellator.game.animalgostpack.lib.myImage;

public class SceneCharacter
{
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SHINE = 1;
    public static final int STATE_EXPAND = 2;
    public static final int STATE_SHRINK = 3;
    public static final int STATE_ROT_SHAKE = 4;
    public static final int STATE_DOWN_MOVE = 5;
    public static final int STATE_SHAKE_X = 6;
    public static final int STATE_SHAKE_Y = 7;
    public static final int STATE_MAXNUM = 8;

    /**
     * Bit i set means state i is active; bit 0 is never set, so 0 means normal. For example,
     * SHAKE_X plus SHINE gives 66.
     */
    public int state;
    /**
     * Indexed by state number; only SHINE's slot is read, and it is passed to PixelOp.set.
     */
    public long[] state_param = new long[STATE_MAXNUM];
    /**
     * Remaining ticks per state, loaded from GetStateLimitTick; slot 0 is unused.
     */
    public int[] state_tick = new int[STATE_MAXNUM];

    // 描画時の縦オフセット（更新ごとに減衰）
    public int fastMoveY = 0;

    // 待機状態
    public int idleState = 0;
    public int idleSub = 0;
    /**
     * Added to the drawn y position in both Draw and Draw2.
     */
    public int idleMoveY = 0;

    // スタック数
    public int actionStackCnt;

    /**
     * Passing NORMAL clears all bits, ticks and params before the counters are reset.
     */
    public void Initialize()
    {
        // 初期化
        ChangeState(STATE_NORMAL, 0);
        actionStackCnt = 0;
        IdleZero();
    }

    // 状態変化
    public void ChangeState(int _state, long _param)
    {
        // Any value of zero or below resets everything; values of STATE_MAXNUM or more match
        // neither branch and are ignored.
        if (_state <= STATE_NORMAL)
        {
            state = 0;
            ClbUtil.memset(state_tick, 0, 0, STATE_MAXNUM);
            ClbUtil.memset(state_param, 0L, 0, STATE_MAXNUM);
        }
        else if (_state < STATE_MAXNUM)
        {
            // Setting a state that is already active keeps its bit and restarts its tick count at
            // the full limit.
            state |= (1 << _state);
            state_tick[_state] = GetStateLimitTick(_state);
            state_param[_state] = _param;
        }
    }

    // パラメータに応じて演出を選択
    public void ChangeStateByParam(long _param, long _param2)
    {
        // A positive _param picks EXPAND or DOWN_MOVE from a Rand(100) draw and adds a bottom
        // effect; otherwise it picks a shake variant and also starts a SHINE flash.
        if (_param > 0)
        {
            // 拡大か下移動
            if (ClbUtil.Rand(100) < 50)
            {
                ChangeState(STATE_EXPAND, 0);
            }
            else
            {
                ChangeState(STATE_DOWN_MOVE, 0);
            }
            GameMain.geoRect.AddEff_Bottom();
        }
        else
        {
            int rand = ClbUtil.Rand(100);
            // Below 40 shakes vertically, 40 to 79 shakes horizontally, and anything higher
            // rotates.
            if (rand < 40)
            {
                // 揺れる
                ChangeState(STATE_SHAKE_Y, 0);
            }
            else if (rand < 80)
            {
                // 揺れる
                ChangeState(STATE_SHAKE_X, 0);
            }
            else
            {
                // 回転して揺れる
                ChangeState(STATE_ROT_SHAKE, 0);
            }
            ChangeState(STATE_SHINE, 0xffff0000);
        }
        actionStackCnt++;
    }

    // 状態調べ
    public int CheckState(int _state)
    {
        // Returns the masked bit, not 1. For example, SHAKE_X gives 64, so callers must compare
        // the result against zero.
        return state & (1 << _state);
    }

    // 更新
    public void Update()
    {
        // カウンタ更新
        for (int i = 1; i < STATE_MAXNUM; ++i)
        {
            // The loop starts at 1 because NORMAL has no bit or tick.
            if ((state & (1 << i)) != 0)
            {
                if (--state_tick[i] <= 0)
                {
                    // XOR clears the bit because it is known to be set here; the tick is left at
                    // 0.
                    state ^= (1 << i);
                }
            }
        }

        // Multiplying before dividing keeps precision. Integer division truncates toward zero, so
        // 9 goes 8, 7, 6 … 1, and 1 becomes 0, which ends the decay for either sign.
        if (fastMoveY != 0)
        {
            // 減衰
            fastMoveY *= 8;
            fastMoveY /= 9;
        }
    }

    public void IdleZero()
    {
        idleState = 0;
        idleSub = 0;
        idleMoveY = 0;
    }

    // 描画
    public void Draw(myImage _img, int _x, int _y)
    {
        // Resets the shared pixel op so a frame without SHINE is not drawn with a setting left by
        // an earlier draw.
        Applet.gPixelOp.kind = 0;
        int add_draw_x = 0;
        int add_draw_y = 0;
        // Base size; EXPAND and SHRINK adjust x, then copy it into y so the scaling stays uniform.
        int draw_size_x = 105;
        int draw_size_y = 105;
        int angle = 0;
        for (int i = 1; i < STATE_MAXNUM; ++i)
        {
            if ((state & (1 << i)) != 0)
            {
                switch (i)
                {
                    case STATE_SHINE:
                        // 点滅
                        if (state_tick[i] < 10)
                        {
                            // 戻す
                            PixelOp.set(Applet.gPixelOp, 4, state_tick[i] * 25, state_param[i]);
                        }
                        else
                        {
                            // 明るく
                            PixelOp.set(Applet.gPixelOp, 4, (20 - state_tick[i]) * 25, state_param[i]);
                        }
                        break;
                    case STATE_EXPAND:
                        // 拡大
                        if (state_tick[i] < 5)
                        {
                            draw_size_x += state_tick[i] * 2;
                        }
                        else if (state_tick[i] < 10)
                        {
                            draw_size_x += (10 - state_tick[i]) * 2;
                        }
                        draw_size_y = draw_size_x;
                        break;
                    case STATE_SHRINK:
                        // 縮小
                        if (state_tick[i] < 5)
                        {
                            draw_size_x -= state_tick[i];
                            add_draw_y -= state_tick[i] * 7;
                        }
                        else if (state_tick[i] < 10)
                        {
                            draw_size_x -= (10 - state_tick[i]);
                            add_draw_y -= 40;
                        }
                        draw_size_y = draw_size_x;
                        break;
                    case STATE_ROT_SHAKE:
                        // 揺れ
                        angle = (cons.ABS(6 - (state_tick[i] % 12)) - 3) * 2 % 360;
                        add_draw_y -= 30;
                        break;
                    case STATE_DOWN_MOVE:
                        // 下移動
                        add_draw_y -= ((state_tick[i] < 80) ? state_tick[i] : (160 - state_tick[i])) * 8;
                        break;
                    case STATE_SHAKE_X:
                        // 横揺れ
                        if ((state_tick[i] % 2) == 1)
                            add_draw_x += state_tick[i] * 2;
                        else
                            add_draw_x -= state_tick[i] * 2;
                        break;
                    case STATE_SHAKE_Y:
                        // 縦揺れ
                        if ((state_tick[i] % 2) == 1)
                            add_draw_y += state_tick[i] * 2;
                        else
                            add_draw_y -= state_tick[i] * 2;
                        // A fixed -20 shift on top of the alternating shake.
                        add_draw_y -= 20;
                        break;
                }
            }
        }
        // fastMoveY, idleMoveY and a fixed -10 are added on top of the summed state offsets.
        Applet.DrawPictureFull(_img, _x + add_draw_x, _y + add_draw_y + fastMoveY + idleMoveY - 10, 1, 1, 0
                , draw_size_x, draw_size_y, angle, 0, Applet.gPixelOp);
    }

    // 描画
    public void Draw2(myImage _img, int _x, int _y, int _work)
    {
        // Builds the same transform as Draw term by term, so a change to one effect must be made
        // in both loops to keep the two outputs matching.
        int add_draw_x = 0;
        int add_draw_y = 0;
        int draw_size_x = 105;
        int draw_size_y = 105;
        int angle = 0;
        Applet.gPixelOp.kind = 0;

        for (int i = 1; i < STATE_MAXNUM; ++i)
        {
            if ((state & (1 << i)) != 0)
            {
                switch (i)
                {
                    case STATE_SHINE:
                        // 点滅
                        if (state_tick[i] < 10)
                        {
                            // 戻す
                            PixelOp.set(Applet.gPixelOp, 4, state_tick[i] * 25, state_param[i]);
                        }
                        else
                        {
                            // 明るく
                            PixelOp.set(Applet.gPixelOp, 4, (20 - state_tick[i]) * 25, state_param[i]);
                        }
                        break;
                    case STATE_EXPAND:
                        // 拡大
                        if (state_tick[i] < 5)
                        {
                            draw_size_x += state_tick[i] * 2;
                        }
                        else if (state_tick[i] < 10)
                        {
                            draw_size_x += (10 - state_tick[i]) * 2;
                        }
                        draw_size_y = draw_size_x;
                        break;
                    case STATE_SHRINK:
                        // 縮小
                        if (state_tick[i] < 5)
                        {
                            draw_size_x -= state_tick[i];
                            add_draw_y -= state_tick[i] * 7;
                        }
                        else if (state_tick[i] < 10)
                        {
                            draw_size_x -= (10 - state_tick[i]);
                            add_draw_y -= 40;
                        }
                        draw_size_y = draw_size_x;
                        break;
                    case STATE_ROT_SHAKE:
                        // 揺れ
                        angle = (cons.ABS(6 - (state_tick[i] % 12)) - 3) * 2 % 360;
                        add_draw_y -= 30;
                        break;
                    case STATE_DOWN_MOVE:
                        // 下移動
                        add_draw_y -= ((state_tick[i] < 80) ? state_tick[i] : (160 - state_tick[i])) * 8;
                        break;
                    case STATE_SHAKE_X:
                        // 横揺れ
                        if ((state_tick[i] % 2) == 1)
                            add_draw_x += state_tick[i] * 2;
                        else
                            add_draw_x -= state_tick[i] * 2;
                        break;
                    case STATE_SHAKE_Y:
                        // 縦揺れ
                        if ((state_tick[i] % 2) == 1)
                            add_draw_y += state_tick[i] * 2;
                        else
                            add_draw_y -= state_tick[i] * 2;
                        add_draw_y -= 20;
                        break;
                }
            }
        }

        // Only this call differs from Draw; it also passes _work through to
        // Graph.DrawImageRotateZoom.
        Graph.DrawImageRotateZoom(_img, _x + add_draw_x, _y + add_draw_y + fastMoveY + idleMoveY - 10
                , 0, _work, 0, draw_size_x, draw_size_y, 1, 1, angle, 0, 0, Applet.gPixelOp);
    }

    // ステートの持続カウント
    public int GetStateLimitTick(int _state)
    {
        // Durations are counted in Update calls. The default of 0 covers NORMAL and out-of-range
        // values, which ChangeState never stores as active bits.
        int t = 0;
        switch (_state)
        {
            case STATE_SHINE:
                t = 20;
                break;
            case STATE_EXPAND:
                t = 10;
                break;
            case STATE_SHRINK:
                t = 10;
                break;
            case STATE_ROT_SHAKE:
                t = 30;
                break;
            case STATE_DOWN_MOVE:
                t = 160;
                break;
            case STATE_SHAKE_X:
                t = 15;
                break;
            case STATE_SHAKE_Y:
                t = 15;
                break;
            default:
                t = 0;
                break;
        }
        return t;
    }
}
