package com.lanvero.bfqsh.components.login.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response whose result is the chat token.
 */
public class RongToken extends BaseModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
