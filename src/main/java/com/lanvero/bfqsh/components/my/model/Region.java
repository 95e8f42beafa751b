/*
 * Holds the region response as a list of Area entries; result is null until set.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The region list: provinces with their cities.
 */
public class Region extends BaseModel {

    private List<Area> result;

    public List<Area> getResult() {
        return result;
    }

    public void setResult(List<Area> result) {
        // Stores the given reference, so later edits through getResult change this same list.
        this.result = result;
    }
}
