/*
 * Describes one stored image as plain data, with a getter and a setter for each field and nothing
 * computed. It is Serializable, and it must stay so: Serializable holders such as ReplayBody embed
 * it, and Java serialization of a holder fails if an embedded field is not Serializable.
 */
package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * A stored image: its source and thumbnail addresses and the file facts.
 */
public class Image implements Serializable {

    private String source;
    private String thumb;
    private int width;
    private int height;
    /**
     * This is a long rather than an int, so values beyond the int range fit. The class does not
     * fix the unit.
     */
    private long size;
    /**
     * The suffix and contentType values are stored independently, and nothing here keeps them
     * consistent with each other.
     */
    private String suffix;
    private String contentType;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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
