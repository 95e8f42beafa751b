package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event posted after an address is saved, so the address list reloads.
 */
public class AddressEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 40;
    }
}
