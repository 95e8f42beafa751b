/*
 * Describes one stored video as plain data: the video address, a cover image address, duration,
 * file size, width and height. It is Serializable, so Java serialization can carry it, for example
 * as an Intent extra.
 */
package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * A stored video: its address, cover image and the file facts.
 */
public class Video implements Serializable {

    private String videoUrl;
    private String imageUrl;
    /**
     * The duration and fileSize values are strings stored as given, so no unit or arithmetic
     * applies here. Image, by contrast, keeps its size as a long.
     */
    private String duration;
    private String fileSize;
    private int width;
    private int height;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
