/*
 * BaseModel subclass whose result field carries one Link, exposed through a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

public class ParseLink extends BaseModel {

    private Link result;

    public Link getResult() {
        return result;
    }

    public void setResult(Link result) {
        this.result = result;
    }

}
