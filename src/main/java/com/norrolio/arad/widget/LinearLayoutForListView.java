package com.norrolio.arad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout holding one child per adapter row, for short lists inside a scrolling
 * page. Each row's id is its position, and a tap on it goes to the item click listener.
 */
public class LinearLayoutForListView extends LinearLayout {

    private View.OnClickListener mOnItemClick;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickLinstener(View.OnClickListener listener) {
        mOnItemClick = listener;
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            row.setId(i);
            row.setOnClickListener(mOnItemClick);
            addView(row);
        }
    }
}
