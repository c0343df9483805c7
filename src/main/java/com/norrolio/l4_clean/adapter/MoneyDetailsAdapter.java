/*
 * Shows money records in a load-more RecyclerView, reusing the credit_fu_item row layout. Each row
 * gets the record's reason, its amount followed by 元, and its addtime parsed as an int and
 * formatted by FormatUtil. Rows are read by position from the list reference given to the
 * constructor, which is also handed to the base adapter.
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
import com.norrolio.l4_clean.model.bean.MoneyDetails;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class MoneyDetailsAdapter extends BaseLoadMoreAdapter<MoneyDetails, MoneyDetailsAdapter.ItemViewHolder> {

    private List<MoneyDetails> mDatas;

    public MoneyDetailsAdapter(Context context, List<MoneyDetails> data, ILoadMoreAdapter iLoadMore) {
        super(context, data, iLoadMore);
        mDatas = data;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
        // Inflates the credit_fu_item layout, so these holders carry the same three view ids as
        // CreditFuAdapter's.
        return new ItemViewHolder(inflater.inflate(R.layout.credit_fu_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.tvCreditFuItemTitle.setText(mDatas.get(position).getReason());
        // The amount is followed by the currency sign, so an amount of 12.5 shows as 12.5元.
        holder.tvCreditFuItemMoney.setText(mDatas.get(position).getAmount() + "元");
        // Integer.valueOf throws NumberFormatException when addtime is null, empty, non-numeric or
        // above 2147483647.
        holder.tvCreditFuItemTime.setText(FormatUtil.formatDate2YMDHMS(Integer.valueOf(mDatas.get(position).getAddtime())));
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
