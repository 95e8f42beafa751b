package com.lanvero.bfqsh.components.main.service;

import java.util.UUID;

/**
 * One "商脉" post waiting to be published by DynamicPublishService: its texts, the local image paths and an
 * id of its own.
 */
class DynamicPublishModel {
    private final String id;
    private final String content;
    private final String supplyInfo;
    private final String demandInfo;
    private final String[] images;

    DynamicPublishModel(String content, String supplyInfo, String demandInfo, String[] images) {
        this.id = UUID.randomUUID().toString();
        this.content = content;
        this.supplyInfo = supplyInfo;
        this.demandInfo = demandInfo;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public String[] getImages() {
        return images;
    }
}
