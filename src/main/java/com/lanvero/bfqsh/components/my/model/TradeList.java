/*
 * Wraps the trade list as List<Trade> under result. Each Trade supplies its own picker text, and
 * the list is null until set.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The trade list.
 */
public class TradeList extends BaseModel {

    private List<Trade> result;

    public List<Trade> getResult() {
        return result;
    }

    public void setResult(List<Trade> result) {
        this.result = result;
    }
}
