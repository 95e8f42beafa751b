/*
 * Lists three tracked event kinds, each carrying the string value that getType returns.
 */
package com.pelnovik.hezisdk.enums;

public enum HzSDKEventType {
    LOGIN("logged"), REGISTER("registered"), PAY("purchase_success");

    private String type;

    private HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
