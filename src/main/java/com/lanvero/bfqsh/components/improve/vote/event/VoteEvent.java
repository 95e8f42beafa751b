/*
 * Event-bus message that carries an integer tag; UPDATE_OK is one tag value receivers can compare
 * with getTag().
 */
package com.lanvero.bfqsh.components.improve.vote.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class VoteEvent implements IBus.IEvent {
    public static final int UPDATE_OK = 0x66;
    private int tag;

    public VoteEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
