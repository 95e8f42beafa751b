/*
 * A share poster's picture as an Image; it is Serializable, which also needs Image to be
 * serializable when written.
 */
package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.components.improve.model.Image;

import java.io.Serializable;

/**
 * One share poster.
 */
public class SmPosterImg implements Serializable {

    private Image imageInfo;

    public Image getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(Image imageInfo) {
        this.imageInfo = imageInfo;
    }
}
