/*
 * Lists OtherQuestionContent entries by title in the same help_others_item rows as
 * OtherQuestionAdapter and forwards taps on a row's RelativeLayout to an optional
 * OnItemClickListener, with the row view and adapter position. The listener is read at click time,
 * so setting it later still takes effect for rows already on screen.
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
import com.norrolio.l4_clean.model.bean.OtherQuestionContent;

import java.util.List;

public class OtherQuestionContentAdapter extends RecyclerView.Adapter<OtherQuestionContentAdapter.ItemViewHolder> {
    private Context mContext;
    private List<OtherQuestionContent> mDatas;
    private LayoutInflater mLayoutInflater;

    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes a raw List, so element types are checked only when bound; a non-OtherQuestionContent
     * element fails with ClassCastException in onBindViewHolder.
     */
    public OtherQuestionContentAdapter(Context context, List data) {
        this.mContext = context;
        this.mDatas = data;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.help_others_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tvOtherQuestionItem.setText(mDatas.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list, so a null list throws here and list changes show only
        // after the matching notify call.
        return mDatas.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_other_question_item)
        TextView tvOtherQuestionItem;
        @BindView(R.id.rl_help_other)
        RelativeLayout rlHelpOther;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Only the RelativeLayout gets the handler, yet the listener receives the whole
            // itemView.
            rlHelpOther.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                // pending, and that value is passed on unchanged.
                clickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnItemClickListener {
        void onClick(View view, int postion);
    }
}
