/*
 * Lists a user's bike trips in a paged RecyclerView built on BaseLoadMoreAdapter. That base class
 * receives the context, the list and the load-more callback, and supplies the inflater. This class
 * only creates and fills the item rows, reading each trip from its own reference to the same list.
 * Each row shows part of the bike code, the unlock and lock addresses, and the time range. A tap
 * on the row container is forwarded with its adapter position to an optional listener, which is
 * read at tap time.
 */
package com.norrolio.l4_clean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.support.listview.ILoadMoreAdapter;
import com.norrolio.arad.support.recyclerview.adapter.BaseLoadMoreAdapter;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.UserTrip;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class UserTravelAdapter extends BaseLoadMoreAdapter<UserTrip, UserTravelAdapter.ItemViewHolder> {

	private List<UserTrip> mDatas;

	private OnItemClickListener clickListener;

	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public UserTravelAdapter(Context context, List<UserTrip> list, ILoadMoreAdapter iLoadMoreAdapter) {
		super(context, list, iLoadMoreAdapter);
		// This is the same list object given to super, so appends made through either reference
		// are seen by onBindItemViewHolder.
		mDatas = list;
	}

	@Override
	public ItemViewHolder onCreateItemViewHolder(ViewGroup parent) {
		// inflater is inherited from BaseLoadMoreAdapter and is used with attachToRoot false,
		// leaving it to RecyclerView to attach the row.
		return new ItemViewHolder(inflater.inflate(R.layout.user_travel_item, parent, false));
	}

	@Override
	public void onBindItemViewHolder(UserTravelAdapter.ItemViewHolder holder, int position) {
		// substring(9, 15) keeps the six characters at indexes 9 to 14, so "123456789012345" shows
		// as "012345". An imei shorter than 15 characters throws StringIndexOutOfBoundsException.
		holder.tvUserTravelItemBike.setText("自行车编码：" + mDatas.get(position).getImei().substring(9, 15));
		holder.tvUserTravelItemStart.setText("起点：" + mDatas.get(position).getUnlock_addre());
		holder.tvUserTravelItemEnd.setText("终点：" + mDatas.get(position).getLocked_addre());
		// Both timestamps go through Integer.valueOf and the full date-time format, joined as
		// "unlock - locked" on one line.
		holder.tvUserTravelItemTime.setText(
		        FormatUtil.formatDate2YMDHMS(Integer.valueOf(mDatas.get(position).getUnlock_time())) + " - " + FormatUtil.formatDate2YMDHMS(Integer.valueOf(mDatas.get(position).getLocked_time())));
	}

	class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.tv_user_travel_item_time)
		TextView tvUserTravelItemTime;

		@BindView(R.id.tv_user_travel_item_bike)
		TextView tvUserTravelItemBike;

		@BindView(R.id.tv_user_travel_item_start)
		TextView tvUserTravelItemStart;

		@BindView(R.id.tv_user_travel_item_end)
		TextView tvUserTravelItemEnd;

		@BindView(R.id.ll_user_travel_item)
		LinearLayout llUserTravelItem;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Registered once per holder. Reused holders keep the listener, and the position is
			// resolved only when clicked.
			llUserTravelItem.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				// getAdapterPosition can be RecyclerView.NO_POSITION (-1) during pending updates,
				// and that value is passed on to the listener unchanged.
				clickListener.onClick(itemView, getAdapterPosition());
			}
		}

	}

	public interface OnItemClickListener {
		void onClick(View v, int position);
	}

}
