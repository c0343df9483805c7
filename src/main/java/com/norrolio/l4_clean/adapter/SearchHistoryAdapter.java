/*
 * Binds each row to the SearchHistory at its position. It reuses the recycled row when one is
 * given, otherwise inflates one, then fills the title and content text views.
 */
package com.norrolio.l4_clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.SearchHistory;

import java.util.List;

/**
 * Shows the stored search history (title and address) in the rows of a LinearLayoutForListView.
 */
public class SearchHistoryAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given; getCount and getView read it on every call.
     */
    private List<SearchHistory> mDatas;
    private LayoutInflater mLayoutInflater;

    public SearchHistoryAdapter(Context context, List<SearchHistory> data) {
        this.mDatas = data;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // An empty list gives no rows.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without being attached, since the list view adds it to the
            // parent itself.
            convertView = mLayoutInflater.inflate(R.layout.search_history_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_history_title)).setText(mDatas.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_search_history_content)).setText(mDatas.get(position).getContent());
        return convertView;
    }
}
