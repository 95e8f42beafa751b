package com.lanvero.bfqsh.net;

/**
 * Response wrapper whose result is a single string.
 */
public class StringModel extends BaseModel {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
