/*
 * Event posted on the app bus that carries a tag saying what happened to a meeting, plus an
 * optional dynamic payload. Subscribers filter events by comparing getTag with the three
 * constants.
 */
package com.lanvero.bfqsh.components.improve.meeting.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.meeting.model.MeetingDynamic;

public class MeetingEvent implements IBus.IEvent {
    private int tag;
    public final static int PUB_OK = 102;
    public final static int DELETE = 103;
    public final static int PUB_DY = 104;

    /**
     * Null unless setDynamic is called, because the constructor sets only the tag.
     */
    private MeetingDynamic dynamic;

    public MeetingDynamic getDynamic() {
        return dynamic;
    }

    public void setDynamic(MeetingDynamic dynamic) {
        this.dynamic = dynamic;
    }

    public MeetingEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
