/*
 * Response body of msgGoodsCount: BaseModel fields plus the MsgGoods count pair under result.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.net.BaseModel;

public class MsgGoodsResult extends BaseModel {

    private MsgGoods result;

    public MsgGoods getResult() {
        return result;
    }

    public void setResult(MsgGoods result) {
        this.result = result;
    }
}
