/*
 * Shows credit records in a load-more RecyclerView. Each row gets the record's description, its
 * score after the 信用 label, and its create_time parsed as an int and formatted by FormatUtil. Rows
 * are read by position from the list reference given to the constructor, which is also handed to
 * the base adapter.
 */
package com.norrolio.l4_clean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.support.listview.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.CreditFu;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class CreditFuAdapter extends BaseLoadMoreAdapter<CreditFu, CreditFuAdapter.ItemViewHolder> {

    private List<CreditFu> mDatas;

    public CreditFuAdapter(Context context, List<CreditFu> data, ILoadMoreAdapter iLoadMore) {
        super(context, data, iLoadMore);
        mDatas = data;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // inflater comes from the base class; attachToRoot is false so the RecyclerView, not the
        // inflater, adds the row to its parent.
        return new ItemViewHolder(inflater.inflate(R.layout.credit_fu_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.tvCreditFuItemTitle.setText(mDatas.get(position).getDescribe());
        // The score is appended after the label, so a score of 5 shows as 信用5.
        holder.tvCreditFuItemMoney.setText("信用" + mDatas.get(position).getScore());
        // Integer.valueOf throws NumberFormatException when create_time is null, empty,
        // non-numeric or above 2147483647; "1500000000" parses, a 13-digit value does not.
        holder.tvCreditFuItemTime.setText(FormatUtil.formatDate2YMDHMS(Integer.valueOf(mDatas.get(position).getCreate_time())));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_credit_fu_item_title)
        TextView tvCreditFuItemTitle;
        @BindView(R.id.tv_credit_fu_item_time)
        TextView tvCreditFuItemTime;
        @BindView(R.id.tv_credit_fu_item_money)
        TextView tvCreditFuItemMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
