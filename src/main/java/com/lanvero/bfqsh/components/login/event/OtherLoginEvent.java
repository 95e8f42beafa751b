/*
 * Bus event with no state whose getTag always returns the fixed value 18.
 */
package com.lanvero.bfqsh.components.login.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class OtherLoginEvent implements IBus.IEvent {

    @Override
    public int getTag() {
        return 18;
    }
}
