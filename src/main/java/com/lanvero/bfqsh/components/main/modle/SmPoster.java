/*
 * Wraps a BaseModel response whose result carries poster settings as an SmPosterInfo, null until
 * set.
 */
package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

public class SmPoster extends BaseModel {

    private SmPosterInfo result;

    public SmPosterInfo getResult() {
        return result;
    }

    public void setResult(SmPosterInfo result) {
        this.result = result;
    }
}
