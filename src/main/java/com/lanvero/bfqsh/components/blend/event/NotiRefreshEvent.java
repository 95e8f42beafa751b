/*
 * Bus event with no data; its only behaviour is to report tag 20.
 */
package com.lanvero.bfqsh.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class NotiRefreshEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 20;
    }
}
