package com.lanvero.bfqsh.components.improve.vote.model;

import com.lanvero.bfqsh.components.improve.model.Image;

import java.io.Serializable;

/**
 * A circle vote; voting and sign-up happen on its H5 page (shareUrl).
 */
public class Vote implements Serializable {
    private String title;
    private Image posterImgInfo;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public Image getPosterImgInfo() {
        return posterImgInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
