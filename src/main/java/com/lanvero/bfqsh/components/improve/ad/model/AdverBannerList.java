/*
 * Response model holding a list of Adver objects in result, in addition to whatever BaseModel
 * declares.
 */
package com.lanvero.bfqsh.components.improve.ad.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class AdverBannerList extends BaseModel {
    private List<Adver> result;

    public List<Adver> getResult() {
        return result;
    }

    public void setResult(List<Adver> result) {
        this.result = result;
    }
}
