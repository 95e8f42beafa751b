/*
 * Extends BaseModel with one Explosive payload, read and written through getResult and setResult.
 */
package com.lanvero.bfqsh.components.improve.explosives.model;

import com.lanvero.bfqsh.net.BaseModel;

public class ExplosiveResult extends BaseModel {
    private Explosive result;

    public Explosive getResult() {
        return result;
    }

    public void setResult(Explosive result) {
        this.result = result;
    }
}
