package com.lanvero.bfqsh.widget.banner.widget.banner;

/**
 * One page of a SimpleImageBanner: the image URL.
 */
public class BannerItem {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
