/*
 * Extends BaseModel with a result field holding a single CircleItem, stored and returned by
 * reference.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CircleDetail extends BaseModel {

    private CircleItem result;

    public CircleItem getResult() {
        return result;
    }

    public void setResult(CircleItem result) {
        this.result = result;
    }

}
