/*
 * Response model whose result is a list of DynamicMultiple items; the getter and setter pass the
 * list by reference, so callers share it.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class DynamicCircleTop extends BaseModel {

    private List<DynamicMultiple> result;

    public List<DynamicMultiple> getResult() {
        return result;
    }

    public void setResult(List<DynamicMultiple> result) {
        this.result = result;
    }
}
