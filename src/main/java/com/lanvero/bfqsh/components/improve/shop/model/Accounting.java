/*
 * Read-only holder: it has no setters, so code can only read the order number, product name, cover
 * image, price and creation time of an income line.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;

/**
 * One order line of a store's settled or unsettled income.
 */
public class Accounting {
    private String orderSn;
    private String productName;
    private Image productCoverInfo;
    /**
     * The price is kept as text, not a number, so it can be shown as is but must be parsed before
     * any sum.
     */
    private String price;
    private long createTime;

    public String getOrderSn() {
        return orderSn;
    }

    public String getProductName() {
        return productName;
    }

    public Image getProductCoverInfo() {
        return productCoverInfo;
    }

    public String getPrice() {
        return price;
    }

    public long getCreateTime() {
        return createTime;
    }
}
