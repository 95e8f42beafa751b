/*
 * Holds a forwarded post as read from the data: its text, type, supply and demand info, deletion
 * flag, media, comment count, its business circle and a further forward. Every field is private
 * and has only a getter, so values arrive by deserialization or Java serialization, and the
 * getters hand back the stored lists and objects themselves.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Link;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * The forwarded post inside a forward (DynamicForward.composeTrends); its fields are copied into a DynamicMultiple
 * when the forwarded post is opened, so the types match DynamicMultiple's.
 */
public class DynamicForwardBody implements Serializable {
    private String id;
    private int sourceFlag;
    private String content;
    private int type;
    private String supplyInfo;
    private String demandInfo;
    private boolean delFlag;
    private long createTime;
    /**
     * Java serialization of this object also writes this list and every Image, Video, Link,
     * CircleItem and DynamicForward below, so each of those has to be Serializable.
     */
    private List<Image> imagesInfo;
    private Video videoInfo;
    private Link linkInfo;
    private int commentCount;
    private CircleItem businessCircle;
    /**
     * A DynamicForward can itself hold a body, so forwards may nest; the chain ends where this is
     * null.
     */
    private DynamicForward trUserForward;

    public String getId() {
        return id;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public Link getLinkInfo() {
        return linkInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public DynamicForward getTrUserForward() {
        return trUserForward;
    }
}
