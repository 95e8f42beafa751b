/*
 * Write-only: it has setters but no getters, so its values are read out only by whatever turns it
 * into the request body.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;

import java.util.List;

/**
 * One item's review as sent in the jsonArray of goods/productReview/create.
 */
public class EvaluateBean {
    private String content;
    /**
     * The review score as a whole number, set through setScore.
     */
    private int score;
    /**
     * Links the review to one order line, by that line's id.
     */
    private String orderItemId;
    private List<Image> images;

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
