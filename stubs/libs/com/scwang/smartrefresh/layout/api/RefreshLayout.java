// Stand-in for SmartRefreshLayout's RefreshLayout interface: what the app's listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData(boolean noMoreData);
}
