/*
 * Describes one contestant entry in a vote: the entrant's name, mobile number, avatar and image
 * lists, introduction, video link, vote count and share link, plus the Vote it belongs to. Every
 * field is exposed through a getter only, with no setters. Because the class is Serializable it
 * can be put whole into an Intent or Bundle, and its Vote and Image parts have to be serializable
 * too for that to work.
 */
package com.lanvero.bfqsh.components.improve.vote.model;

import com.lanvero.bfqsh.components.improve.model.Image;

import java.io.Serializable;
import java.util.List;

/**
 * My entry (as a contestant) in a vote.
 */
public class MyVote implements Serializable {
    private String id;
    /**
     * The Vote this entry was made in, carrying its own title, poster and share link.
     */
    private Vote activity;
    private String name;
    private String mobile;
    private List<Image> avatarInfo;
    private List<Image> imagesInfo;
    private String introduction;
    private String videoUrl;
    /**
     * A primitive int, so an entry with no count reads 0.
     */
    private int votingCount;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public Vote getActivity() {
        return activity;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<Image> getAvatarInfo() {
        return avatarInfo;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getVotingCount() {
        return votingCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
