package com.lanvero.bfqsh.components.improve.circle.model;

import java.io.Serializable;

/**
 * A home tab: a block id (negative ids are the fixed pages) and its name.
 */
public class ChannelEntity implements Serializable {

    private int id;
    private String blockName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
