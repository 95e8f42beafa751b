package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event carrying the path of a finished voice recording.
 */
public class RecordEvent implements IBus.IEvent {
    private String fileName;

    public RecordEvent(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int getTag() {
        return 45;
    }
}
