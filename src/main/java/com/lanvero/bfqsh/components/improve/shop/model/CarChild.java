/*
 * A Serializable cart item that holds both the product id and an embedded GoodsItem, a quantity
 * and a chosen flag.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import java.io.Serializable;

/**
 * One cart item: the product and how many of it.
 */
public class CarChild implements Serializable {
    private String id;
    private String productId;
    private GoodsItem product;
    private int quantity;
    /**
     * Whether this item is counted in the cart's chosen total.
     */
    private boolean chooseFlag;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public GoodsItem getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * The only setter, so quantity is the one field that code can change on an item locally.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isChooseFlag() {
        return chooseFlag;
    }
}
