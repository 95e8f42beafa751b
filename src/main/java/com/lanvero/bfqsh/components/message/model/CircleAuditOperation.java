/*
 * Response body of the circle audit agree and disagree calls: BaseModel fields plus the audited
 * CircleAudit record under result.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.net.BaseModel;

public class CircleAuditOperation extends BaseModel {

    private CircleAudit result;

    public CircleAudit getResult() {
        return result;
    }

    public void setResult(CircleAudit result) {
        this.result = result;
    }
}
