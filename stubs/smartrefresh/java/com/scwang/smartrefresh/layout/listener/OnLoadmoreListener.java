// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): the content was pulled up
// past the threshold at its bottom.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshLayout);
}
