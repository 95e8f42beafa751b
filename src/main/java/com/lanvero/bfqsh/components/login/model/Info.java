package com.lanvero.bfqsh.components.login.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response whose result is a user (login replies carry its token).
 */
public class Info extends BaseModel {

    private UserInfo result;

    public UserInfo getResult() {
        return result;
    }

    public void setResult(UserInfo result) {
        this.result = result;
    }
}
