/*
 * Wraps a system-notice response: BaseModel's shared fields plus a flat list of notices, each
 * carrying only its text.
 */
package com.lanvero.bfqsh.components.home.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding system notices.
 */
public class SysMsg extends BaseModel {

    /**
     * A list directly, with no page object, so there is no paging to read; null when absent.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A notice.
     */
    public static class ResultBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
