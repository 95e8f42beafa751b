/*
 * Response model whose payload is a single Meeting in result, beside the fields inherited from
 * BaseModel.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

public class MeetingDetail extends BaseModel {
    private Meeting result;

    public Meeting getResult() {
        return result;
    }

    public void setResult(Meeting result) {
        this.result = result;
    }
}
