/*
 * Bus event with no data; its only behaviour is to report tag 27.
 */
package com.lanvero.bfqsh.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PostBleacheryEvent  implements IBus.IEvent {
    @Override
    public int getTag() {
        return 27;
    }
}
