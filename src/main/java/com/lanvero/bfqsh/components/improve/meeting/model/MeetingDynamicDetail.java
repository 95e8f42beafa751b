/*
 * Response model whose payload is a single MeetingDynamic in result, beside the fields inherited
 * from BaseModel.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

public class MeetingDynamicDetail extends BaseModel {
    private MeetingDynamic result;

    public MeetingDynamic getResult() {
        return result;
    }

    public void setResult(MeetingDynamic result) {
        this.result = result;
    }
}
