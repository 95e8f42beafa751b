package com.pelnovik.hezisdk.listener;

import android.view.View;

/**
 * 描述:广告条监听器
 */
public interface HzSDkBannerListener {
    /**
     * 广告条点击事件
     *
     * @param v        点击的view
     * @param position 点击位置
     * @param info     点击的数据
     */
    boolean onBannerClick(View v, int position, String info);


    /**
     * 报告广告条数据是否为空
     *
     * @param isEmpty true表示没有获得数据
     */
    void bannerDataIsEmpty(View banner, boolean isEmpty);

}
