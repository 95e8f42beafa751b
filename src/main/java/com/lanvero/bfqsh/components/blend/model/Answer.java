/*
 * Holds one page of answers: result pairs pagination counters with a list of entries. Each entry
 * nests the answering user, who in turn carries a list of Company records. Entries and their user
 * are Serializable, so one answer can be written out whole; the page wrapper and pagination holder
 * are not. All classes are plain getter/setter holders with no defaults or copying, so null checks
 * fall to the caller at each nesting step.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of consultation/answerList: one page of answers to an ask.
 */
public class Answer extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PaginationBean pagination;
        /**
         * Returned as the stored instance, so changes made through it change this page.
         */
        private List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Because trUser is a field of this Serializable class, TrUserBean must also be
         * Serializable. Otherwise, writing an entry would throw NotSerializableException.
         */
        public static class ListBean implements Serializable {

            /**
             * Stored apart from trUser's own id; nothing here keeps the two equal.
             */
            private int answerUserId;
            private TrUserBean trUser;
            /**
             * A long value rather than a formatted string, with no conversion done here.
             */
            private long answerTime;
            private String answerContent;
            /**
             * Read via isSeeType(); false when never set.
             */
            private boolean seeType;
            /**
             * A raw int kept as given, with no named constants in this class. It reads 0 when
             * absent.
             */
            private int adoptStatu;
            private int id;
            /**
             * Links the answer to its consultation by number only; no object reference back to it
             * is held.
             */
            private int consultationId;
            /**
             * A String, not a number, so any arithmetic needs parsing first. A null or empty value
             * has to be handled before that.
             */
            private String rewardMoney;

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

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public boolean isSeeType() {
                return seeType;
            }

            public void setSeeType(boolean seeType) {
                this.seeType = seeType;
            }

            public int getAdoptStatu() {
                return adoptStatu;
            }

            public void setAdoptStatu(int adoptStatu) {
                this.adoptStatu = adoptStatu;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getConsultationId() {
                return consultationId;
            }

            public void setConsultationId(int consultationId) {
                this.consultationId = consultationId;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }

            public void setRewardMoney(String rewardMoney) {
                this.rewardMoney = rewardMoney;
            }

            /**
             * Besides companyPositionList, this holder also has flat company and position strings.
             * They are stored separately, and nothing here fills one from the other.
             */
            public static class TrUserBean implements Serializable {

                private String avatar;
                private int identityType;
                private int id;
                private String nickname;
                private int likeType;
                /**
                 * Written together with the user whenever an entry is serialized, so the Company
                 * objects in it must be Serializable for that to succeed. The list is null when
                 * never set.
                 */
                private List<Company> companyPositionList;
                private String company;
                private String position;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getIdentityType() {
                    return identityType;
                }

                public void setIdentityType(int identityType) {
                    this.identityType = identityType;
                }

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

                public int getLikeType() {
                    return likeType;
                }

                public void setLikeType(int likeType) {
                    this.likeType = likeType;
                }

                public List<Company> getCompanyPositionList() {
                    return companyPositionList;
                }

                public void setCompanyPositionList(List<Company> companyPositionList) {
                    this.companyPositionList = companyPositionList;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }
            }
        }

        /**
         * Counters are kept as given, none computed from the others. Each reads 0 when unset, so
         * an absent value and a real zero look the same.
         */
        public static class PaginationBean {

            private int pageNum;
            private int pageSize;
            private int totalCount;
            private int totalPage;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }
    }
}
