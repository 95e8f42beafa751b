package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event posted after a goods item is edited, so the my-goods lists reload.
 */
public class ModifyGoodsEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 44;
    }
}
