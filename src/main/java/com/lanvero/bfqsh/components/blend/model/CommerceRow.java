package com.lanvero.bfqsh.components.blend.model;

import java.util.List;

/**
 * One group of association members (the association itself or a private group) with its people.
 */
public class CommerceRow {

    private int id;
    private String name;
    private List<GroupPeople> peopleList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GroupPeople> getPeopleList() {
        return peopleList;
    }

    public void setPeopleList(List<GroupPeople> peopleList) {
        this.peopleList = peopleList;
    }
}
