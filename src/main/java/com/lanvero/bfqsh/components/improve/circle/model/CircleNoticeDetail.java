/*
 * Extends BaseModel with a result field carrying one CircleNotice; getResult returns null until
 * setResult is called.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CircleNoticeDetail extends BaseModel {

    private CircleNotice result;

    public CircleNotice getResult() {
        return result;
    }

    public void setResult(CircleNotice result) {
        this.result = result;
    }

}
