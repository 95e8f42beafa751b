package com.lanvero.bfqsh.components.improve.dynamic.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The request fields of a publish, carried in a Bundle.
 */
public class SerializableHashMap implements Serializable {
    private HashMap<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map == null ? null : new HashMap<>(map);
    }
}
