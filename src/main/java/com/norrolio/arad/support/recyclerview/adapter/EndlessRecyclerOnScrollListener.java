package com.norrolio.arad.support.recyclerview.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norrolio.arad.support.listview.ILoadMoreAdapter;

/**
 * Calls onLoadMore when the list is scrolled down to its last row while no page is loading and
 * more pages remain.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLayoutManager;
    private ILoadMoreAdapter mLoadMore;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager, ILoadMoreAdapter loadMore) {
        mLayoutManager = layoutManager;
        mLoadMore = loadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !mLoadMore.isLoading() && mLoadMore.hasMore()
                && mLayoutManager.findLastVisibleItemPosition() >= mLayoutManager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
