/*
 * Extends BaseModel with a result field holding one InnerCircle, returned exactly as it was set.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

public class InnerCircleDetail extends BaseModel {

    private InnerCircle result;

    public InnerCircle getResult() {
        return result;
    }

    public void setResult(InnerCircle result) {
        this.result = result;
    }

}
