package com.lanvero.bfqsh.components.home.model;

/**
 * A picture of a feed item: the address of its thumbnail and of the full picture.
 */
public class FeedPhotoModel {

    private String thumbnailUrl;
    private String url;

    public FeedPhotoModel(String thumbnailUrl, String url) {
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
