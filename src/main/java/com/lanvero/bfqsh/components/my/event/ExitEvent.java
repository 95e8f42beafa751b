package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event posted when the account logs out or its login expires.
 */
public class ExitEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 43;
    }
}
