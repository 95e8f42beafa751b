package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * One picture of an editable grid: a picked local file (path) or an already stored image.
 */
public class ModifyPhoto implements Serializable {

    private boolean local;
    private String path;
    private Image image;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
