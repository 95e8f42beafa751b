/*
 * Extends BaseModel with a result field holding a single CircleTag, null until setResult is
 * called.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CircleTagDetail extends BaseModel {

    private CircleTag result;

    public CircleTag getResult() {
        return result;
    }

    public void setResult(CircleTag result) {
        this.result = result;
    }

}
