/*
 * Subclasses create and bind the item rows, and this class adds one footer TextView after them
 * whose text follows the ILoadMoreAdapter's hasMore. The list is held by reference; setList swaps
 * it and redraws every row.
 */
package com.norrolio.arad.support.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.support.listview.ILoadMoreAdapter;
import com.norrolio.arad.utils.AndroidUtil;

import java.util.List;

/**
 * A list whose rows come from the subclass, followed by a footer row telling whether more is
 * being loaded or all has been shown.
 */
public abstract class BaseLoadMoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> mList;
    private ILoadMoreAdapter mLoadMore;

    public BaseLoadMoreAdapter(Context context, List<T> list, ILoadMoreAdapter loadMore) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mList = list;
        this.mLoadMore = loadMore;
    }

    public abstract VH onCreateItemViewHolder(ViewGroup parent);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, not even the footer. Otherwise the footer is one extra row:
        // 10 items give a count of 11, with the footer at position 10.
        return mList.isEmpty() ? 0 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the list size is the footer, and with the count above that is
        // only the last position.
        return position < mList.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return onCreateItemViewHolder(parent);
        }
        // The footer is built in code as a centred TextView that fills the width and is 40dp high,
        // so it needs no layout file.
        TextView footer = new TextView(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtil.dp2px(context, 40)));
        footer.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            // Every item-type holder comes from onCreateItemViewHolder, so the unchecked cast to
            // VH holds.
            onBindItemViewHolder((VH) holder, position);
        } else {
            ((TextView) holder.itemView).setText(mLoadMore.hasMore() ? "正在加载..." : "没有更多了");
        }
    }
}
