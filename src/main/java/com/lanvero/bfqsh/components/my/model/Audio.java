package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * An uploaded voice file: result is its URL.
 */
public class Audio extends BaseModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
