/*
 * Plain serializable holder for an article block's id and display name, filled through its setters
 * and read by CircleBlockAdapter to label each row.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import java.io.Serializable;

/**
 * An article block (section) of a circle.
 */
public class Block implements Serializable {

    private String id;
    private String blockName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }
}
