/*
 * Carries a change to a dynamic item over the IBus event bus. The constructor's int tag, one of
 * the five constants, is returned by getTag, and a DynamicMultiple payload can ride along.
 */
package com.lanvero.bfqsh.components.improve.dynamic.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;

public class DynamicEvent implements IBus.IEvent {

    public static final int PUBLISH = 101;
    public static final int UPDATE = 102;
    public static final int DELETE = 103;
    public static final int DASANG = 104;
    public static final int SET_TOP = 105;
    /**
     * Null until setDynamicMultiple is called, because the constructor sets only the tag.
     */
    private DynamicMultiple dynamicMultiple;

    public DynamicMultiple getDynamicMultiple() {
        return dynamicMultiple;
    }

    public void setDynamicMultiple(DynamicMultiple dynamicMultiple) {
        this.dynamicMultiple = dynamicMultiple;
    }

    private int tag;

    public DynamicEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
