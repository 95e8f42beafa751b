/*
 * Bus event that carries a caller-chosen integer tag and returns it from getTag; LOGIN_OK (101) is
 * the one predefined value.
 */
package com.lanvero.bfqsh.components.login.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class LoginEvent implements IBus.IEvent {

    private int tag;

    public static final int LOGIN_OK = 101;

    public LoginEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
