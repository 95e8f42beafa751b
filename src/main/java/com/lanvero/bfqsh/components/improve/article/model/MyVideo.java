/*
 * Holds one cloud video, with its id, Video details, creation time and a local checked mark, all
 * behind plain getters and setters.
 */
package com.lanvero.bfqsh.components.improve.article.model;

import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;

/**
 * A video of my video cloud.
 */
public class MyVideo implements Serializable {

    private String id;
    private Video videoInfo;
    private long createTime;
    /**
     * Selection state kept by the picker; not sent by the server.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is not transient, so Java serialization of a MyVideo carries the selection along; it
     * stays false until this setter is called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
