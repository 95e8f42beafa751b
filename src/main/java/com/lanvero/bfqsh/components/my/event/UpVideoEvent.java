package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event posted after a video upload succeeds, so the video lists reload.
 */
public class UpVideoEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 46;
    }
}
