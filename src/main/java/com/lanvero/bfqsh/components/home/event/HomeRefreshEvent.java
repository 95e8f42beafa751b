/*
 * Bus event with the fixed tag 15 that carries no data.
 */
package com.lanvero.bfqsh.components.home.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class HomeRefreshEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 15;
    }
}
