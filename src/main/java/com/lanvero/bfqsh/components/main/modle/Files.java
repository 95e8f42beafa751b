/*
 * Adds to BaseModel one list of strings, the addresses of the uploaded files.
 */
package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding the addresses of uploaded files.
 */
public class Files extends BaseModel {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
