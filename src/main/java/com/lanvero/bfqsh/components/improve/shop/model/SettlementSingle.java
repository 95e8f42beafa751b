package com.lanvero.bfqsh.components.improve.shop.model;

import java.math.BigDecimal;

/**
 * One product bought at once: the product, how many and the total.
 */
public class SettlementSingle {
    private GoodsItem product;
    private int quantity;
    private BigDecimal totalMoney;

    public GoodsItem getProduct() {
        return product;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }
}
