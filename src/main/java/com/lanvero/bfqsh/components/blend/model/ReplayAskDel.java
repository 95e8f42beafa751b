/*
 * Holds one answer as a response: the outer class wraps a ResultBean with the answer's author id,
 * time, content and adoption status, plus a nested TrUserBean describing the author. A reader
 * calls getResult, then getTrUser for the author's nickname, avatar and company positions.
 * answerUserId and trUser.id are stored separately, and nothing here keeps them equal.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of consultation/answerDetail: one answer to an ask.
 */
public class ReplayAskDel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int answerUserId;
        private TrUserBean trUser;
        /**
         * answerTime is a long, like Noti's createTime, and is not converted here.
         */
        private long answerTime;
        /**
         * adoptStatu is an int code kept as sent; it reads 0 if never set.
         */
        private int adoptStatu;
        private String answerContent;

        public int getAnswerUserId() {
            return answerUserId;
        }

        public void setAnswerUserId(int answerUserId) {
            this.answerUserId = answerUserId;
        }

        public TrUserBean getTrUser() {
            return trUser;
        }

        public void setTrUser(TrUserBean trUser) {
            this.trUser = trUser;
        }

        public long getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(long answerTime) {
            this.answerTime = answerTime;
        }

        public int getAdoptStatu() {
            return adoptStatu;
        }

        public void setAdoptStatu(int adoptStatu) {
            this.adoptStatu = adoptStatu;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        /**
         * TrUserBean does not implement Serializable and holds the Company list by reference.
         * getCompanyPositionList returns that same list, or null if it was never set.
         */
        public static class TrUserBean {

            private String nickname;
            private int likeType;
            private int id;
            private List<Company> companyPositionList;
            private String avatar;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getLikeType() {
                return likeType;
            }

            public void setLikeType(int likeType) {
                this.likeType = likeType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }

            public void setCompanyPositionList(List<Company> companyPositionList) {
                this.companyPositionList = companyPositionList;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
