/*
 * Event posted on the xdroidmvp bus that pairs an int tag, read through getTag, with an optional
 * CircleAudit payload, so subscribers can branch on the tag.
 */
package com.lanvero.bfqsh.components.message.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.message.model.CircleAudit;

public class CircleMsgEvent implements IBus.IEvent {

    public static final int CIRCLE_MSG_UPTATE = 101;

    private int tag;
    private CircleAudit circleAudit;

    public CircleAudit getCircleAudit() {
        return circleAudit;
    }

    public void setCircleAudit(CircleAudit circleAudit) {
        this.circleAudit = circleAudit;
    }

    public CircleMsgEvent(int tag, CircleAudit circleAudit) {
        this.tag = tag;
        this.circleAudit = circleAudit;
    }

    /**
     * Leaves circleAudit null, so getCircleAudit returns null for events built this way.
     */
    public CircleMsgEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
