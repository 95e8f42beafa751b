package com.lanvero.bfqsh.components.improve.dynamic.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture paths (or content URIs) of a publish, carried in a Bundle.
 */
public class SerializableListString implements Serializable {
    private ArrayList<String> paths;

    public ArrayList<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths == null ? null : new ArrayList<>(paths);
    }
}
