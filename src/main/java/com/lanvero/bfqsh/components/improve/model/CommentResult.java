/*
 * Wraps one CommentBody as the result field of a BaseModel response, with a plain getter and
 * setter.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CommentResult extends BaseModel {
    private CommentBody result;

    public CommentBody getResult() {
        return result;
    }

    public void setResult(CommentBody result) {
        this.result = result;
    }
}
