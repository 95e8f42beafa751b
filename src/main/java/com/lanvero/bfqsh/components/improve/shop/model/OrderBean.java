package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.my.model.Address;

import java.io.Serializable;
import java.util.List;

/**
 * What a new order comes back as: its store orders, the address and the total to pay.
 */
public class OrderBean implements Serializable {
    private List<Order> orderList;
    private Address addressInfo;
    private String allMoney;
    private long expiredTime;

    public List<Order> getOrderList() {
        return orderList;
    }

    public Address getAddressInfo() {
        return addressInfo;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
