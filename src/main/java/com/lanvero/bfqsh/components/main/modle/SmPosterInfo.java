/*
 * Holds a show-poster flag and a list of SmPosterImg entries; Java serialization of it also needs
 * SmPosterImg to be serializable.
 */
package com.lanvero.bfqsh.components.main.modle;

import java.io.Serializable;
import java.util.List;

public class SmPosterInfo implements Serializable {

    private boolean showPoster;
    /**
     * May be null even when showPoster is true.
     */
    private List<SmPosterImg> trPosters;

    public boolean isShowPoster() {
        return showPoster;
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public List<SmPosterImg> getTrPosters() {
        return trPosters;
    }

    public void setTrPosters(List<SmPosterImg> trPosters) {
        this.trPosters = trPosters;
    }
}
