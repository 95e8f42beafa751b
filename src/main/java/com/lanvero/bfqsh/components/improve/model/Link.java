/*
 * Holds one link card's data as three strings with plain getters and setters. It is Serializable,
 * so Java serialization can carry it, for example as an Intent extra.
 */
package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * A parsed web link shown as a card: address, title and image.
 */
public class Link implements Serializable {

    private String url;
    private String title;
    private String imageUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
