/*
 * Shows user messages in a RecyclerView and reports taps on a row to an optional listener. The
 * constructor keeps the caller's list by reference. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder with the formatted add time, the title and the content. Each holder
 * listens for clicks on its RelativeLayout container. The holder is an inner class, so its onClick
 * reads the adapter's current clickListener at tap time and forwards the row view with its adapter
 * position.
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

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.UserMessage;
import com.norrolio.l4_clean.util.FormatUtil;

import java.util.List;

public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ItemViewHolder> {

	private LayoutInflater mLayoutInflater;
	private List<UserMessage> mDatas;
	private Context mContext;
	
	/**
	 * This may stay null; clicks are ignored until setClickListener is called. It can be set
	 * before or after rows are bound, because the value is only read when a tap happens.
	 */
	private OnItemClickListener clickListener;
	
	public void setClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public UserMessageAdapter(Context context, List<UserMessage> list) {
		this.mContext = context;
		this.mDatas = list;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(mLayoutInflater.inflate(R.layout.user_message_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		// Unlike the other adapters, addtime is passed to the formatter as is, without
		// Integer.valueOf, and shown down to the minute.
		holder.tvUserMessageItemTime.setText(FormatUtil.formatDate2YMDHM(mDatas.get(position).getAddtime()));
		holder.tvUserMessageItemTitle.setText(mDatas.get(position).getTitle());
		holder.tvUserMessageItemContent.setText(mDatas.get(position).getContent());
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		
		@BindView(R.id.tv_user_message_item_time)
		TextView tvUserMessageItemTime;

		@BindView(R.id.tv_user_message_item_title)
		TextView tvUserMessageItemTitle;

		@BindView(R.id.tv_user_message_item_content)
		TextView tvUserMessageItemContent;
		
		@BindView(R.id.rl_user_message_item)
		RelativeLayout rlUserMessageItem;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The listener is attached once per holder here, not per bind. Reused holders keep it,
			// and the position is looked up at click time instead.
			rlUserMessageItem.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			if(clickListener != null){
				// itemView is passed rather than v, so listeners always get the whole row.
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
				// removed or the adapter has pending updates.
				clickListener.onClick(itemView, getAdapterPosition());
			}
		}
	}
	
	/**
	 * Callback for taps on a message row. position is the adapter position at tap time.
	 */
	public interface OnItemClickListener{
		void onClick(View v, int position);
	}

}
