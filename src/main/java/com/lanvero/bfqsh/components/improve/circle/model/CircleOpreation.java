/*
 * Extends BaseModel with a result field holding one Member object; the setter stores the reference
 * unchanged and the getter returns it.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.net.BaseModel;

public class CircleOpreation extends BaseModel {

    private Member result;

    public Member getResult() {
        return result;
    }

    public void setResult(Member result) {
        this.result = result;
    }

}
