/*
 * Plain holder filled through its setters and read back through its getters; duration, height and
 * width are kept as text and fileSize as a long, and any field never set reads as null or 0.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

/**
 * Facts of a video about to be published (read on the device, then sent to /video/getVideoInfoByUrl).
 */
public class VideoFileInfo {
    private String duration;
    private long fileSize;
    private String height;
    private String width;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
