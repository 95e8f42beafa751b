/*
 * Holds one event as the list adapters read it: title, place, organiser, start and end times,
 * text, poster, extra images, video, owning circle and counters. It has getters only, so no code
 * here can change a Meeting once it is built. Because it is Serializable, it can be put into a
 * Bundle or Intent as a single extra. Serialising it also serialises the nested CircleItem, Image
 * list and Video, so those types must be Serializable as well.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * An event (status 0 not started, 1 running, 2 ended); times are millisecond strings.
 */
public class Meeting implements Serializable {
    private String id;
    private String circleId;
    private CircleItem circle;
    private String title;
    private String address;
    private String organizer;
    private String beginTime;
    private String endTime;
    private String content;
    /**
     * May be null; both list adapters check it before reading the poster source.
     */
    private Image posterImgInfo;
    private List<Image> imagesInfo;
    private Video videoInfo;
    /**
     * MeetingAdapter gives 0 and 1 their own labels and shows any other value as ended.
     */
    private int status;
    private int memberCount;
    /**
     * MeetingManageAdapter shows this on/off flag in place of status.
     */
    private boolean enableFlag;
    private boolean singUpFlag;
    private String shareUrl; // the event's share link (the poster's QR code)

    public String getId() {
        return id;
    }

    public String getCircleId() {
        return circleId;
    }

    public CircleItem getCircle() {
        return circle;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public Image getPosterImgInfo() {
        return posterImgInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public int getStatus() {
        return status;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isEnableFlag() {
        return enableFlag;
    }

    public boolean isSingUpFlag() {
        return singUpFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
