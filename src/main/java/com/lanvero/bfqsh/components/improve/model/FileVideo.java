/*
 * BaseModel subclass whose result field carries one Video, exposed through a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

public class FileVideo extends BaseModel {
    private Video result;

    public Video getResult() {
        return result;
    }

    public void setResult(Video result) {
        this.result = result;
    }

}
