/*
 * One order as sent to and from the order screens. It is Serializable so it can travel in intent
 * extras, and the nested Store and OrderGoodsItem types are Serializable too, so the whole object
 * graph goes with it. Each store appears as both an id and an embedded Store, and setOrderStatus
 * is the only setter, so status is the one field the app can change locally, for example after a
 * pay or cancel call.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One order of one store (orderStatus 0 unpaid, 1 paid, 2 shipped, 3 received, 4 closed, 5 cancelled, 6 refunded).
 */
public class Order implements Serializable {
    private String sn;
    private String storeId;
    /**
     * The seller's store object, which goes with storeId.
     */
    private Store store;
    private String agentStoreId;
    /**
     * A second store linked to the order, with its own id in agentStoreId; it is kept apart from
     * store.
     */
    private Store agentStore;
    private boolean sourceFlag;
    private int productType;
    /**
     * Uses the codes listed in the class comment; an int, so an unknown code is kept as is.
     */
    private int orderStatus;
    private int payType;
    /**
     * The price as text, while profitMoney is a BigDecimal, so the two can't be compared without
     * parsing.
     */
    private String price;
    private int quantity;
    private BigDecimal profitMoney;
    private String consignee;
    private String phone;
    private String areaName;
    private String address;
    private String shippingCompany;
    private String shippingCode;
    private boolean reviewFlag;
    private long createTime;
    /**
     * Like the other time fields, a long timestamp that is 0 when not given.
     */
    private long expiredTime;
    private long receiptDeadLineTime;
    private long completeDeadLineTime;
    /**
     * The product lines of the order; each can also carry the buyer's review draft.
     */
    private List<OrderGoodsItem> orderItemList;

    public String getSn() {
        return sn;
    }

    public String getStoreId() {
        return storeId;
    }

    public Store getStore() {
        return store;
    }

    public String getAgentStoreId() {
        return agentStoreId;
    }

    public Store getAgentStore() {
        return agentStore;
    }

    public boolean isSourceFlag() {
        return sourceFlag;
    }

    public int getProductType() {
        return productType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getProfitMoney() {
        return profitMoney;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public boolean isReviewFlag() {
        return reviewFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getReceiptDeadLineTime() {
        return receiptDeadLineTime;
    }

    public long getCompleteDeadLineTime() {
        return completeDeadLineTime;
    }

    public List<OrderGoodsItem> getOrderItemList() {
        return orderItemList;
    }
}
