/*
 * result is the OrderBean for the orders just created: their store orders, the address and the
 * total.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * The orders just created.
 */
public class OrderInfo extends BaseModel {
    private OrderBean result;

    public OrderBean getResult() {
        return result;
    }
}
