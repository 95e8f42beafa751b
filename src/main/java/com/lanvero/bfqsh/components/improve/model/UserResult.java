/*
 * Wraps a single User as the response result. getResult returns null when no result was set.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response whose result is one user.
 */
public class UserResult extends BaseModel {

    private User result;

    public User getResult() {
        return result;
    }

    public void setResult(User result) {
        this.result = result;
    }
}
