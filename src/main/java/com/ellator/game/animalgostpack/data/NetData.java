package com.ellator.game.animalgostpack.data;

import com.ellator.game.animalgostpack.lib.ClbUtil;

/**
 * Server message poll (netManager.netData). Entering the main menu asks for new messages at most
 * every MSG_REQUEST_GAP; this build has no message server, so a due request brings nothing.
 */
public class NetData {
    public static final long MSG_REQUEST_GAP = 10 * 60 * 1000L;

    private long msgRequestTime = 0;

    public void init() {
        msgRequestTime = 0;
    }

    public void CheckMsgRequestTime() {
        long now = ClbUtil.CurrentTimeMs();
        if (now - msgRequestTime < MSG_REQUEST_GAP)
            return;
        msgRequestTime = now;
    }
}
