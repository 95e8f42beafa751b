/*
 * Unlike the paged responses, result is a single Order, not a list.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * One order.
 */
public class OrderDetail extends BaseModel {
    private Order result;

    public Order getResult() {
        return result;
    }
}
