package com.lanvero.bfqsh.components.my.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Bus event that makes the my-posts lists (articles, reveals, opportunities) reload page 1.
 */
public class ArticleRefreshEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 42;
    }
}
