package com.lanvero.bfqsh.components.improve.shop.model;

import java.util.List;

/**
 * The cart's chosen items by store, and their total.
 */
public class Settlement {
    private List<CarGroup> itemList;
    private String totalMoney;

    public List<CarGroup> getItemList() {
        return itemList;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
