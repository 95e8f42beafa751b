/*
 * Serializable value for one comment on a moment. It has the same shape as ArticleComment but is a
 * separate class with its own nested UserBean, so instances of the two are not interchangeable. It
 * stores the author and the addressee both as uids and as nested users, plus the text and creation
 * time.
 */
package com.lanvero.bfqsh.components.home.model;

import java.io.Serializable;

/**
 * A comment on a moment.
 */
public class Comment implements Serializable {

    private int fromUid;
    private UserBean fromUser;
    /**
     * -1 when it replies to nobody.
     */
    private int toUid;
    /**
     * Set independently of toUid; the class neither clears it when toUid is -1 nor requires it
     * otherwise.
     */
    private UserBean toUser;
    private String content;
    private long createTime;

    public int getFromUid() {
        return fromUid;
    }

    public void setFromUid(int fromUid) {
        this.fromUid = fromUid;
    }

    public UserBean getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserBean fromUser) {
        this.fromUser = fromUser;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public UserBean getToUser() {
        return toUser;
    }

    public void setToUser(UserBean toUser) {
        this.toUser = toUser;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The author or the addressee of a comment.
     */
    public static class UserBean implements Serializable {

        /**
         * Structurally identical to ArticleComment.UserBean but a distinct type, so converting
         * between them needs a field-by-field copy.
         */
        private int id;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
