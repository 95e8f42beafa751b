/*
 * An IBus event that carries an int tag, with PUB_OK and DELETE as the declared tag values.
 */
package com.lanvero.bfqsh.components.improve.ad.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class AdverEvent implements IBus.IEvent {
    public static final int PUB_OK = 102;
    public static final int DELETE = 103;
    private int tag;
    public AdverEvent(int tag){
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
