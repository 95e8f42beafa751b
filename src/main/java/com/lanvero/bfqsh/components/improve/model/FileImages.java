package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of a multi-image upload; result holds the stored images in order.
 */
public class FileImages extends BaseModel {

    private List<Image> result;

    public List<Image> getResult() {
        return result;
    }

    public void setResult(List<Image> result) {
        this.result = result;
    }
}
