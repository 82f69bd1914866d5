package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout's refresh listener: a pull down at the top was released. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
