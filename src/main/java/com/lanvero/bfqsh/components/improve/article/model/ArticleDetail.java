/*
 * Response model whose result holds one ArticleItem, alongside whatever BaseModel declares.
 */
package com.lanvero.bfqsh.components.improve.article.model;

import com.lanvero.bfqsh.net.BaseModel;

public class ArticleDetail  extends BaseModel {
    private ArticleItem result;

    public ArticleItem getResult() {
        return result;
    }

    public void setResult(ArticleItem result) {
        this.result = result;
    }
}
