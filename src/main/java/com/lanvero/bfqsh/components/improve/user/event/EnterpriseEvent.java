/*
 * Defines a bus event that carries an int tag, such as SUBMIT_OK, UPDATE_OK or DELETE_OK, and
 * optionally an Enterprise. Subscribers read getTag to tell the events apart.
 */
package com.lanvero.bfqsh.components.improve.user.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.user.model.Enterprise;

public class EnterpriseEvent implements IBus.IEvent {
    public static final int SUBMIT_OK = 101;
    public static final int UPDATE_OK = 102;
    public static final int DELETE_OK = 103;

    /**
     * tag的作用，是为了区分不同的事件
     */
    private int tag;
    private Enterprise enterprise;

    public Enterprise getEnterprise() {
        return enterprise;
    }

    /**
     * Leaves enterprise null, so getEnterprise returns null for events built with this
     * constructor.
     */
    public EnterpriseEvent(int tag) {
        this.tag = tag;
    }

    public EnterpriseEvent (int tag,Enterprise ep) {
        this.tag = tag;
        this.enterprise=ep;
    }

    @Override
    public int getTag() {
        return tag;
    }

}
