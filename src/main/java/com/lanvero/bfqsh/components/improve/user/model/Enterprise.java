/*
 * Holds one enterprise read from a reply: an id, a name and an introduction. It has getters only
 * and no setters, so nothing in the client changes an entry once it is built.
 */
package com.lanvero.bfqsh.components.improve.user.model;

import java.io.Serializable;

/**
 * One enterprise of the user's profile.
 */
public class Enterprise implements Serializable {
    private String id;
    private String name;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }
}
