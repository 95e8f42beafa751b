package com.lanvero.bfqsh.components.improve.dynamic.fragment;

/**
 * Callbacks for a pager built on a list, reporting which page was released and which was selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放的布局
     *
     * @param isNext   是否是向下翻页
     */
    void onPageRelease(boolean isNext, int position);


    /**
     * 选中的布局
     *
     * @param isBottom 是否滑动到了底部
     */
    void onPageSelected(int position, boolean isBottom);
}
