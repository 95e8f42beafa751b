/*
 * Wraps one ReplayBody as the result field of a BaseModel response, with a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

public class ReplyResult extends BaseModel {
    private ReplayBody result;

    public ReplayBody getResult() {
        return result;
    }

    public void setResult(ReplayBody result) {
        this.result = result;
    }
}
