/*
 * Shows credit-history entries in a RecyclerView, one inflated row per list element. The
 * constructor keeps the caller's list by reference, so the count and row contents follow later
 * changes to that list once the adapter is notified. onCreateViewHolder inflates a row, and the
 * holder's constructor binds its TextViews. onBindViewHolder then fills the title, the formatted
 * time and the score from the entry at that position.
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
import com.norrolio.l4_clean.model.bean.UserCreditHistory;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class UserCreditHistoryAdapter extends RecyclerView.Adapter<UserCreditHistoryAdapter.ItemViewHolder> {
	
	private LayoutInflater mLayoutInflater;
	private List<UserCreditHistory> mDatas;
	private Context mContext;

	/**
	 * The raw List is stored without copying, so elements are cast to UserCreditHistory only when
	 * onBindViewHolder reads them.
	 */
	public UserCreditHistoryAdapter(Context context, List list) {
		this.mContext = context;
		this.mDatas = list;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing false for attachToRoot lets RecyclerView attach the row itself while the row
		// still gets the parent's layout params.
		return new ItemViewHolder(mLayoutInflater.inflate(R.layout.user_credit_history_item, parent, false));
	}
	
	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		holder.tvCreditHistoryItemTitle.setText(mDatas.get(position).getDescribe());
		// create_time goes through Integer.valueOf before date formatting, so the row's time
		// depends on that value converting to an int.
		holder.tvCreditHistoryItemTime.setText(FormatUtil.formatDate2YMDHMS(Integer.valueOf(mDatas.get(position).getCreate_time())));
		holder.tvCreditHistoryItemContent.setText(mDatas.get(position).getScore());
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	/**
	 * Once ButterKnife.bind returns in the constructor, the three annotated fields are filled.
	 */
	class ItemViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_credit_history_item_title)
		TextView tvCreditHistoryItemTitle;

		@BindView(R.id.tv_credit_history_item_time)
		TextView tvCreditHistoryItemTime;

		@BindView(R.id.tv_credit_history_item_content)
		TextView tvCreditHistoryItemContent;


		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
