/*
 * Wraps one Enterprise as the result of a BaseModel response, read and written through plain
 * accessors.
 */
package com.lanvero.bfqsh.components.improve.user.model;

import com.lanvero.bfqsh.net.BaseModel;

public class EnterpriseResult extends BaseModel {
    private Enterprise result;

    public Enterprise getResult() {
        return result;
    }

    public void setResult(Enterprise result) {
        this.result = result;
    }
}
