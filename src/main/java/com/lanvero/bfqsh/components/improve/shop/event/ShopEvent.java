package com.lanvero.bfqsh.components.improve.shop.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event of the shop screens; the tag says what changed (goods, orders, cart, store) so the lists reload.
 */
public class ShopEvent implements IBus.IEvent {
    private int tag;

    public ShopEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
