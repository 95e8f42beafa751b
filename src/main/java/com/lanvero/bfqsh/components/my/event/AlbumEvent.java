package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event posted after album photos are uploaded, so the album screens reload.
 */
public class AlbumEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 41;
    }
}
