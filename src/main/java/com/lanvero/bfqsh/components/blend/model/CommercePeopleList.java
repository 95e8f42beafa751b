/*
 * Extends BaseModel with a result holding a list of CommerceRow objects, read and written through
 * a plain getter and setter.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class CommercePeopleList extends BaseModel {

    /**
     * Stays null until setResult is called.
     */
    private List<CommerceRow> result;

    public List<CommerceRow> getResult() {
        return result;
    }

    public void setResult(List<CommerceRow> result) {
        this.result = result;
    }

}
