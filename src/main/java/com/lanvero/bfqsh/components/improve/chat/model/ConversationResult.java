package com.lanvero.bfqsh.components.improve.chat.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response whose result is the message just sent.
 */
public class ConversationResult extends BaseModel {

    private Conversation result;

    public Conversation getResult() {
        return result;
    }

    public void setResult(Conversation result) {
        this.result = result;
    }
}
