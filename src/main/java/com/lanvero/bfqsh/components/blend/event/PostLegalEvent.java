/*
 * Bus event with no data; its only behaviour is to report tag 26.
 */
package com.lanvero.bfqsh.components.blend.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PostLegalEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 26;
    }
}
