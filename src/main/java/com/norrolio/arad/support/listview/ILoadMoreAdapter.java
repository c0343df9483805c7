package com.norrolio.arad.support.listview;

/**
 * The paging state a load-more list reads: whether a page is on its way and whether more remain.
 */
public interface ILoadMoreAdapter {

    boolean isLoading();

    boolean hasMore();
}
