/*
 * BaseModel subclass whose result field carries one Image, exposed through a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

public class FileImage extends BaseModel {
    private Image result;

    public Image getResult() {
        return result;
    }

    public void setResult(Image result) {
        this.result = result;
    }

}
