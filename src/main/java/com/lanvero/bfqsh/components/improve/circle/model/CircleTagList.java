/*
 * Extends BaseModel with a result field holding a list of CircleTag, stored by reference and null,
 * not empty, until set.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class CircleTagList extends BaseModel {

    private List<CircleTag> result;

    public List<CircleTag> getResult() {
        return result;
    }

    public void setResult(List<CircleTag> result) {
        this.result = result;
    }

}
