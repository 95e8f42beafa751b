// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the content was pulled
// down past the threshold at its top.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
