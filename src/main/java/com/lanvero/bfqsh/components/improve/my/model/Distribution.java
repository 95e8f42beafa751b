/*
 * Holds one commission record as read-only fields: two users, what was bought (a circle or an
 * order line), the commission amount, the payment order number and the creation time. The class
 * has no setters and does no calculation, so its values come only from the parsed response.
 */
package com.lanvero.bfqsh.components.improve.my.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;

import java.math.BigDecimal;

/**
 * One commission record (a circle joined or goods bought through someone's share).
 */
public class Distribution {
    private User user;
    private User distributionUser;
    private CircleItem circle;
    private OrderGoodsItem productOrderItem;
    /**
     * BigDecimal keeps the commission as an exact decimal. This class does no rounding or
     * arithmetic on it.
     */
    private BigDecimal distributionMoney;
    private String payOrderNo;
    private long createTime;

    public User getUser() {
        return user;
    }

    public User getDistributionUser() {
        return distributionUser;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public OrderGoodsItem getProductOrderItem() {
        return productOrderItem;
    }

    public BigDecimal getDistributionMoney() {
        return distributionMoney;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public long getCreateTime() {
        return createTime;
    }
}
