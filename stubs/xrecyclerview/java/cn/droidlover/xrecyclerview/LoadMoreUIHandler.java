// Stand-in for XRecyclerView (not served by any reachable registry): what a load-more footer view shows.
package cn.droidlover.xrecyclerview;

public interface LoadMoreUIHandler {

    void onLoading();

    void onLoadFinish(boolean hasMore);
}
