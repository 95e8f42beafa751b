/*
 * Response model whose payload is a single MeetingRecords in result, beside the fields inherited
 * from BaseModel.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

public class MeetingRecordsDetail extends BaseModel {
    private MeetingRecords result;

    public MeetingRecords getResult() {
        return result;
    }

    public void setResult(MeetingRecords result) {
        this.result = result;
    }
}
