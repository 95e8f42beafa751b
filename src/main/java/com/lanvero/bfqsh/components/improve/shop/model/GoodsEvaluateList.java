/*
 * Holds one page of a product's reviews: result carries the list of Evaluate entries and a
 * pagination part with the total page count. There are no setters, so every getter returns null
 * (or 0 for numbers) unless the fields are filled from outside.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of a product's reviews.
 */
public class GoodsEvaluateList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The page body: the reviews on this page and how many pages there are.
     */
    public static class ResultBean {
        private List<Evaluate> list;
        private PaginationBean pagination;

        public List<Evaluate> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    /**
     * The page count of the whole review list.
     */
    public static class PaginationBean {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * One review: who wrote it, the score (1-5), the text and its pictures.
     */
    public static class Evaluate {
        private User user;
        /**
         * Kept as an int; nothing here checks the 1-5 range.
         */
        private int score;
        private String content;
        /**
         * The review's pictures as Image entries; null when the review was filled in without them.
         */
        private List<Image> imagesInfo;
        /**
         * A long timestamp of when the review was written.
         */
        private long createTime;

        public User getUser() {
            return user;
        }

        public int getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public List<Image> getImagesInfo() {
            return imagesInfo;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
