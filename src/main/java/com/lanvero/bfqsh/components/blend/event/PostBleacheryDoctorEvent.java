/*
 * Bus event with no data; its only behaviour is to report tag 30.
 */
package com.lanvero.bfqsh.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PostBleacheryDoctorEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 30;
    }
}
