package com.lanvero.bfqsh.components.improve.dynamic.service;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture files of a publish, carried in a Bundle.
 */
public class SerializableListFile implements Serializable {
    private ArrayList<File> files;

    public ArrayList<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files == null ? null : new ArrayList<>(files);
    }
}
