/*
 * Extends BaseModel with a result field holding one Block, null until it is set.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

public class BlockResult extends BaseModel{

    private Block result;

    public Block getResult() {
        return result;
    }

    public void setResult(Block result) {
        this.result = result;
    }

}
