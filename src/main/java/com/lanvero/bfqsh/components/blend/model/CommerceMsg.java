/*
 * Extends BaseModel with one result field holding an AssoMsg, exposed through a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CommerceMsg extends BaseModel{

    private AssoMsg result;

    public AssoMsg getResult() {
        return result;
    }

    public void setResult(AssoMsg result) {
        this.result = result;
    }
}
