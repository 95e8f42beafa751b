/*
 * Holds one page of lawyer/doctor consultations: each entry has the asker's short profile, the
 * question text, a timestamp, an answer count and one embedded answer with the answerer's profile.
 * The answer bean declares its own UserBean, so two different types share that simple name. Inside
 * ConsultationAnswerBean the inner one shadows the outer one. The pagination shape matches the
 * other list responses but is a separate type. All of these are plain mutable beans with no logic.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the lawyer/doctor consultation lists: one page of consultations.
 */
public class AskLaw extends BaseModel {

    /**
     * Null until setResult runs; pagination and list are reached only through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PaginationBean pagination;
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

        public static class ListBean {

            private int id;
            /**
             * A long here, unlike the String createTime in AskDetail; its unit is not fixed by
             * this code, and 0 means it was never set.
             */
            private long createTime;
            /**
             * Refers to ListBean.UserBean, which holds only an avatar and a nickname.
             */
            private UserBean user;
            private int answerCount;
            private String content;
            /**
             * Holds a single answer, not a list; answerCount can be above 1 while only this one is
             * carried, and it is null when the entry has no answer.
             */
            private ConsultationAnswerBean consultationAnswer;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public ConsultationAnswerBean getConsultationAnswer() {
                return consultationAnswer;
            }

            public void setConsultationAnswer(ConsultationAnswerBean consultationAnswer) {
                this.consultationAnswer = consultationAnswer;
            }

            /**
             * The asker's profile, limited to an avatar and a nickname.
             */
            public static class UserBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            /**
             * One embedded answer; its user field is typed by the nested UserBean declared below
             * it, not by ListBean.UserBean.
             */
            public static class ConsultationAnswerBean {

                /**
                 * Because of the shadowing, this field has type ConsultationAnswerBean.UserBean.
                 * An asker's UserBean cannot be assigned here, and any code outside must name the
                 * type in full.
                 */
                private UserBean user;
                private String answerContent;

                public UserBean getUser() {
                    return user;
                }

                public void setUser(UserBean user) {
                    this.user = user;
                }

                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                /**
                 * The answerer's profile, which adds company data to the asker's fields; it is a
                 * separate class with the same simple name as the asker's.
                 */
                public static class UserBean {

                    private String nickname;
                    private String company;
                    /**
                     * The same List reference is passed in and out with no copy; null when absent.
                     */
                    private List<Company> companyPositionList;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public void setNickname(String nickname) {
                        this.nickname = nickname;
                    }

                    public String getCompany() {
                        return company;
                    }

                    public void setCompany(String company) {
                        this.company = company;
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

        /**
         * Counters are kept as received, with nothing relating pageNum to totalPage or totalCount
         * to pageSize. This class is distinct from the PaginationBean types in the other
         * responses, so one cannot be passed where another is expected.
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
