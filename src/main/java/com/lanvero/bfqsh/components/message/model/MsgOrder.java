/*
 * An order message: the order number, the store id and store, the buyer, the product's name and
 * cover image, a text and a time. The type field tells which side of the order the message is
 * about. Being Serializable, it needs User, Store and Image to be serializable too when written.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.shop.model.Store;

import java.io.Serializable;

/**
 * A message about an order: mine (type 0) or my store's (type 1).
 */
public class MsgOrder implements Serializable {

    /**
     * 1 an order of my store, otherwise an order of mine.
     */
    private int type;
    /**
     * Order number as a string.
     */
    private String orderSn;
    /**
     * Store id as a string, kept alongside the Store object.
     */
    private String storeId;
    /**
     * The buyer.
     */
    private User user;
    /**
     * The store the order belongs to.
     */
    private Store store;
    private String productName;
    /**
     * The product's cover picture.
     */
    private Image productCoverInfo;
    /**
     * Message text.
     */
    private String content;
    /**
     * Time as a long.
     */
    private long createTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Image getProductCoverInfo() {
        return productCoverInfo;
    }

    public void setProductCoverInfo(Image productCoverInfo) {
        this.productCoverInfo = productCoverInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
