/*
 * Carries the result of parsing one WeChat article. The outer object wraps a ResultBean that holds
 * the article's title, author, nickname, url, header and body as strings. Unlike the list
 * responses it has no paging, and unlike Link it does not implement Serializable.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of parsing a WeChat article link.
 */
public class WeixinArticle extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The parsed article.
     */
    public static class ResultBean {

        private String title;
        /**
         * The author and nickname fields are separate strings, and neither is derived from the
         * other.
         */
        private String author;
        private String nickname;
        private String url;
        /**
         * The header and body are kept exactly as given, and nothing here parses, strips or joins
         * them.
         */
        private String header;
        private String body;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
