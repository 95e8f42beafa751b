/*
 * Holds one person's sign-up for an event: contact details, company and post, check-in flag, seat
 * and table, and creation time, plus the event and circle it belongs to. It is Serializable and
 * has no setters. MeetingJoinListAdapter hands a whole record to MeetingJoinDetailActivity, and
 * nothing in this class lets that record be changed.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;

import java.io.Serializable;

/**
 * One sign-up for an event: the ticket.
 */
public class MeetingRecords implements Serializable {
    private String id;
    private String sn;
    /**
     * Serialising a record also serialises this whole Meeting together with its nested objects.
     */
    private Meeting activity;
    private CircleItem circle;
    private String name;
    private String mobile;
    private String company;
    private String post;
    private String email;
    /**
     * MeetingJoinListAdapter reads this flag to show whether the person has checked in.
     */
    private boolean singInFlag;
    private String seatNumber;
    private String tableNumber;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public Meeting getActivity() {
        return activity;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCompany() {
        return company;
    }

    public String getPost() {
        return post;
    }

    public String getEmail() {
        return email;
    }

    public boolean isSingInFlag() {
        return singInFlag;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public long getCreateTime() {
        return createTime;
    }
}
