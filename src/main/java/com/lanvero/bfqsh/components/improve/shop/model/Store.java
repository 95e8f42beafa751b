/*
 * A store, carried whole between screens because it is Serializable. It has setters for id, circle
 * id, name, avatar and introduction only, so those are the fields code can fill or change locally;
 * the balances, counts and certification status can only be read. Money totals use BigDecimal,
 * while today's and yesterday's takings are kept as text.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A circle's store (status: certification, 0 none, 1 pending, 2 passed, 3 refused).
 */
public class Store implements Serializable {
    private String id;
    private String circleId;
    private String name;
    /**
     * An Image entry that may be null; the store list loads the thumbnail only when it is present.
     */
    private Image avatarInfo;
    private String mobile;
    private String storeIntroduction;
    private String consignmentIntroduction;
    /**
     * Whether the store is turned on, read-only here.
     */
    private boolean enabledFlag;
    /**
     * Uses the certification codes listed in the class comment.
     */
    private int status;
    /**
     * The balance, with the overall and unsettled totals beside it, as BigDecimal so amounts keep
     * exact decimals.
     */
    private BigDecimal balance;
    private BigDecimal totalBalance;
    private BigDecimal unsettledBalance;
    /**
     * Text, unlike the BigDecimal balances, so it can be shown as is but not summed without
     * parsing.
     */
    private String todayMoney;
    private String yesterdayMoney;
    private int todayOrderCount;
    private int yesterdayOrderCount;
    /**
     * The count of orders sent out by the store.
     */
    private int shippedOrderCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(Image avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStoreIntroduction() {
        return storeIntroduction;
    }

    public void setStoreIntroduction(String storeIntroduction) {
        this.storeIntroduction = storeIntroduction;
    }

    public String getConsignmentIntroduction() {
        return consignmentIntroduction;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public int getStatus() {
        return status;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getTotalBalance() {
        return totalBalance;
    }

    public BigDecimal getUnsettledBalance() {
        return unsettledBalance;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public String getYesterdayMoney() {
        return yesterdayMoney;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public int getYesterdayOrderCount() {
        return yesterdayOrderCount;
    }

    public int getShippedOrderCount() {
        return shippedOrderCount;
    }
}
