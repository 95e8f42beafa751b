/*
 * Holds one grid picture as a Serializable bean filled through setters: an address, two ints, a
 * long size and two strings for suffix and content type. Fields that are never set keep Java
 * defaults, so the numbers read 0 and the strings null.
 */
package com.lanvero.bfqsh.components.home.model;

import java.io.Serializable;

/**
 * One picture of a grid: its address and, when known, its size and type.
 */
public class PhotoInfo implements Serializable {

    /**
     * Public as well as behind getUrl/setUrl, so callers may write it directly; the getter returns
     * whatever was last stored either way.
     */
    public String url;
    private int w;
    private int h;
    /**
     * A long, so sizes above the int range still fit; 0 when never set.
     */
    private long size;
    private String suffix;
    private String contentType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
