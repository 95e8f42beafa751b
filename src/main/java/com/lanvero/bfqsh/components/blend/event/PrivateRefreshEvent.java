/*
 * Bus event with no data; its only behaviour is to report tag 21.
 */
package com.lanvero.bfqsh.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PrivateRefreshEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 21;
    }
}
