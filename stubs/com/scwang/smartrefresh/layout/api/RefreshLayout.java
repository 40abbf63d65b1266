/* Stand-in for SmartRefreshLayout's RefreshLayout interface: only the members this app calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
