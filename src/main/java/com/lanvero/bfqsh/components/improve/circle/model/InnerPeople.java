/*
 * Serializable pairing of a membership id with the User it belongs to; it is the element type of
 * InnerPeopleList's page, and both fields stay null until set.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * A member of an inner circle.
 */
public class InnerPeople implements Serializable {

    private String id;
    private User user;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
