package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of a single-image upload; result is the stored image address.
 */
public class ImgResult extends BaseModel {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
