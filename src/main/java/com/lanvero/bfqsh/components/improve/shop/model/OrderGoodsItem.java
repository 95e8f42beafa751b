/*
 * One product line of an order, and also the state for reviewing it: content, score and images are
 * read and set while the buyer writes, and datas with gridViewAddImagesAdapter back the picture
 * grid of that review. It is Serializable so it can travel inside an Order.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.circle.adapter.AddModifyImagesAdapter;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One product line of an order; content, score and images hold the buyer's review while it is written.
 */
public class OrderGoodsItem implements Serializable {
    private String id;
    private String productId;
    private String productName;
    private Image productCoverInfo;
    private int productType;
    private String price;
    private int quantity;
    /**
     * An int status of any after-sale request on this line; it is read-only here.
     */
    private int afterSaleStatus;
    private String content;
    private int score;
    private List<Image> images;
    /**
     * Starts as an empty list, so it is never null on a new object, and it is public so the grid
     * code changes it directly.
     */
    public List<Map<String, ModifyPhoto>> datas = new ArrayList<>(); // the review's picture grid
    /**
     * Marked transient, so Java serialization skips it and it is null in any copy that has been
     * serialized and read back; the grid adapter must be made again there.
     */
    public transient AddModifyImagesAdapter gridViewAddImagesAdapter;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public Image getProductCoverInfo() {
        return productCoverInfo;
    }

    public int getProductType() {
        return productType;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    /**
     * The score the buyer picks, kept here until the review is sent.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }
}
