package com.lanvero.bfqsh.components.improve.dynamic.service;

import android.os.Bundle;

import java.util.UUID;

/**
 * One publish request handed to a service: its data bundle and an id of its own.
 */
public class ServiceModel {
    private final String id;
    private final Bundle bundle;

    public ServiceModel(Bundle bundle) {
        this.id = UUID.randomUUID().toString();
        this.bundle = bundle;
    }

    public String getId() {
        return id;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
