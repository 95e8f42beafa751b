/*
 * Holds one draft's id, title and HTML body behind plain getters and setters, with no checks and
 * no defaults beyond null; since every field is a String, Java serialization can write a draft as
 * it stands.
 */
package com.lanvero.bfqsh.components.improve.article.model;

import java.io.Serializable;

/**
 * The locally kept draft of the article being written, per user.
 */
public class ArticleDraft implements Serializable {

    private String uniqueId;
    private String title;
    private String htmlContent;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
