package com.lanvero.bfqsh.widget.record.entity;

import java.io.Serializable;

/**
 * A recorded clip: where it is and how long it lasts (seconds).
 */
public class AudioEntity implements Serializable {

    private String url;
    private long duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
