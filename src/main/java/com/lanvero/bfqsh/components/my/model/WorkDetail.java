/*
 * Wraps a single Work object as the result of a BaseModel response, read and set through getResult
 * and setResult.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

//工作资料详情
public class WorkDetail extends BaseModel {

    private Work result;

    public Work getResult() {
        return result;
    }

    public void setResult(Work result) {
        this.result = result;
    }


}
