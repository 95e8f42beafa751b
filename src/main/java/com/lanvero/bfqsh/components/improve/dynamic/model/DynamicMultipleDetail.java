/*
 * Response wrapper that adds one DynamicMultiple result to the code and msg inherited from
 * BaseModel.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

import com.lanvero.bfqsh.net.BaseModel;

public class DynamicMultipleDetail extends BaseModel {
    private DynamicMultiple result;

    public DynamicMultiple getResult() {
        return result;
    }

    public void setResult(DynamicMultiple result) {
        this.result = result;
    }
}
