/*
 * Shows map search results, PoiItem objects, in search_item rows with each item's title above its
 * snippet. Taps on a row's RelativeLayout go to an optional OnItemClickListener with the row view
 * and adapter position, so the caller can look the PoiItem up in its own list. The listener is
 * read at click time, so it may be set before or after binding.
 */
package com.norrolio.l4_clean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.norrolio.l4_clean.R;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ItemViewHolder> {
    private Context mContext;
    private List<PoiItem> mDatas;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is typed, unlike the question adapters, so element types are checked at compile
     * time; the adapter reads it live and does not notify on its own.
     */
    public SearchAdapter(Context context, List<PoiItem> data) {
        this.mContext = context;
        this.mDatas = data;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tvSearchItemTitle.setText(mDatas.get(position).getTitle());
        // Title and snippet come straight from the PoiItem, so a null value leaves that TextView
        // blank.
        holder.tvSearchItemContent.setText(mDatas.get(position).getSnippet());
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list, so a null list throws here.
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_search_item_title)
        TextView tvSearchItemTitle;
        @BindView(R.id.tv_search_item_content)
        TextView tvSearchItemContent;
        @BindView(R.id.rl_search_item)
        RelativeLayout rlSearchItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the RelativeLayout gets the handler, yet the listener receives the whole
            // itemView.
            rlSearchItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on unchanged, so a listener indexing the list
                // with it would throw.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int postion);
    }
}
