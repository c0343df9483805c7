/*
 * Lists a user's discounts in a RecyclerView, one discount_item row per element of the list given
 * to the constructor. The list is held by reference and not copied, so getItemCount and the bound
 * rows reflect the list's current state. Each bind writes the entry's number as the title, a
 * "valid until" line built from totime, and the amount behind a yuan sign.
 */
package com.norrolio.l4_clean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.UserDiscount;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class UserDiscountAdapter extends RecyclerView.Adapter<UserDiscountAdapter.ItemViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<UserDiscount> mDatas;
    private Context mContext;

    /**
     * The raw List's elements are cast to UserDiscount only when a row is bound.
     */
    public UserDiscountAdapter(Context context, List list) {
        this.mContext = context;
        this.mDatas = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.discount_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.tvDiscountItemTitle.setText(mDatas.get(position).getNumber());
        // totime is converted with Integer.valueOf and formatted as year-month-day, then prefixed
        // with the label meaning "valid until".
        holder.tvDiscountItemTime.setText("有效期至" + FormatUtil.formatDate2YMD(Integer.valueOf(mDatas.get(position).getTotime())));
        // String concatenation puts the currency sign directly before the amount, for example an
        // amount of 5 shows as ￥5.
        holder.tvDiscountItemMoney.setText("￥" + mDatas.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_discount_item_title)
        TextView tvDiscountItemTitle;

        @BindView(R.id.tv_discount_item_time)
        TextView tvDiscountItemTime;

        @BindView(R.id.tv_discount_item_money)
        TextView tvDiscountItemMoney;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
