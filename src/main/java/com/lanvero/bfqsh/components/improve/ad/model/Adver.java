/*
 * Carries one circle ad: ids, kind and placement codes, title, an avatar image and a list of
 * images, the promoted product both by id and as an embedded GoodsItem, an enabled flag, a share
 * address, a sort value and a creation time. Every field goes through plain accessors with no
 * checks and no defaults beyond Java's. Being Serializable lets a whole ad go into an Intent or
 * Bundle as one extra, which works only if Image and GoodsItem are Serializable too.
 */
package com.lanvero.bfqsh.components.improve.ad.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.shop.model.GoodsItem;

import java.io.Serializable;
import java.util.List;

/**
 * A circle ad: a goods ad (adType 1) or an inquiry ad (adType 2), shown at locationType 1 or 2.
 */
public class Adver implements Serializable {

    private String id;
    private String circleId;
    /**
     * No check limits adType or locationType to the documented codes: any int in the response is
     * stored, and a missing field reads 0.
     */
    private int adType;
    private int locationType;
    private String title;
    private Image avatarInfo;
    /**
     * May be null when the response has no images; callers should check before iterating.
     */
    private List<Image> imagesInfo;
    /**
     * productId and product are stored separately, and nothing here keeps the two in step.
     */
    private String productId;
    private GoodsItem product;
    /**
     * A primitive boolean, so a response that omits it reads as false.
     */
    private boolean enableFlag;
    private String shareUrl;
    private int sort;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(Image avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<Image> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public GoodsItem getProduct() {
        return product;
    }

    public void setProduct(GoodsItem product) {
        this.product = product;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(boolean enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
