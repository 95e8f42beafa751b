/*
 * Unlike the paged responses, result holds the advert list itself, with no pagination wrapper.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The platform shop's adverts.
 */
public class AdsList extends BaseModel {
    private List<Ad> result;

    public List<Ad> getResult() {
        return result;
    }
}
