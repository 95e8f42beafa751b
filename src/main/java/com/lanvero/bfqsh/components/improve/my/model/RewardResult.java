/*
 * Response model that adds one Reward, exposed as result, to whatever BaseModel already carries.
 */
package com.lanvero.bfqsh.components.improve.my.model;

import com.lanvero.bfqsh.net.BaseModel;

public class RewardResult extends BaseModel {

    private Reward result;

    public Reward getResult() {
        return result;
    }

    public void setResult(Reward result) {
        this.result = result;
    }

}
