/*
 * Event for the IBus event bus, identified by tag 14.
 */
package com.lanvero.bfqsh.components.main.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PostDynamicEvent implements IBus.IEvent{
    @Override
    public int getTag() {
        return 14;
    }
}
