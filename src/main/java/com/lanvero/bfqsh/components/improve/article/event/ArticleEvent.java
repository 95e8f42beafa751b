/*
 * Carries an article bus event: an int tag from the constants below, fixed in the constructor and
 * returned by getTag, plus a list position and an article item that senders fill through setters.
 */
package com.lanvero.bfqsh.components.improve.article.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;

public class ArticleEvent implements IBus.IEvent {
    private int tag;
    public static final int PUBLISH=101;
    public static final int UPDATE=102;
    public static final int DELETE=103;
    public static final int DASANG=104;
    /**
     * Position and item stay at 0 and null unless a sender sets them.
     */
    private int position;
    private ArticleItem articleItem;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArticleItem getArticleItem() {
        return articleItem;
    }

    public void setArticleItem(ArticleItem articleItem) {
        this.articleItem = articleItem;
    }

    public ArticleEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public int getTag() {
        return tag;
    }
}
