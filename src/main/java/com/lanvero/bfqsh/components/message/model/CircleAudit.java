/*
 * One application to join a circle: who applied, which circle, what they wrote, the review state
 * and when. Being Serializable, it needs User to be serializable when written.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * An application to join a circle.
 */
public class CircleAudit implements Serializable {

    /**
     * Identifies this application.
     */
    private int reviewId;
    /**
     * The applicant.
     */
    private User user;
    private String circleName;
    /**
     * The applicant's message.
     */
    private String reviewContent;
    /**
     * 0 waiting, 1 agreed, 2 refused.
     */
    private int reviewStatus;
    /**
     * Creation time as a long.
     */
    private long createTime;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    /**
     * Returns the raw code, with the meanings noted on the field.
     */
    public int getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
