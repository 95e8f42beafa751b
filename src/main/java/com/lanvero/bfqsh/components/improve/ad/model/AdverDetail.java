/*
 * Response model holding a single Adver in result, in addition to BaseModel's fields.
 */
package com.lanvero.bfqsh.components.improve.ad.model;

import com.lanvero.bfqsh.net.BaseModel;

public class AdverDetail extends BaseModel {
    private Adver result;

    public Adver getResult() {
        return result;
    }

    public void setResult(Adver result) {
        this.result = result;
    }
}
