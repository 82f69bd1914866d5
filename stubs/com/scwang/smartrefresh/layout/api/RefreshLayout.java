package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: what its listeners may call back on
 * the layout that fired them.
 */
public interface RefreshLayout {

    /** Ends the refresh in progress: the header closes. */
    RefreshLayout finishRefresh();

    /** Ends the load-more in progress after delayed ms: the footer closes. */
    RefreshLayout finishLoadMore(int delayed);
}
