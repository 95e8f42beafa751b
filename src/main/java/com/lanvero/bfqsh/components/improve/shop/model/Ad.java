package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;

/**
 * One advert of the platform shop's banner; a tap opens its product.
 */
public class Ad {
    private Image imageInfo;
    private String productId;

    public Image getImageInfo() {
        return imageInfo;
    }

    public String getProductId() {
        return productId;
    }
}
