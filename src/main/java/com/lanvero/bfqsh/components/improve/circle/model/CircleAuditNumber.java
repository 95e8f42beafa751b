package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response whose result is the number of join applications waiting.
 */
public class CircleAuditNumber extends BaseModel {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
