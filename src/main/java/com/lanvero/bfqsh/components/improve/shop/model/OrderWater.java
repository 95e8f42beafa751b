/*
 * One money-flow entry; it is Serializable so the list can pass it whole to the detail screen in
 * an intent.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import java.io.Serializable;

/**
 * One entry of a store's money flow (type 0 out, otherwise in).
 */
public class OrderWater implements Serializable {
    private String storeId;
    private String orderSn;
    /**
     * Only 0 counts as outgoing for the list's sign and label; any other value reads as incoming.
     */
    private int type;
    private int payType;
    /**
     * The amount as text, shown directly after the sign.
     */
    private String money;
    private String content;
    /**
     * A long timestamp, formatted as a full date and time in the list.
     */
    private long createTime;

    public String getStoreId() {
        return storeId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getType() {
        return type;
    }

    public int getPayType() {
        return payType;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
