/*
 * Shows a bottom sheet with a four-column grid of share targets and a cancel text. At attach time
 * it takes its listener from the parent fragment if that implements Listener, otherwise from the
 * host context. Tapping an item reports its adapter position to that listener and then closes the
 * sheet, while cancel only closes it. The icon and label arrays are parallel, index for index.
 */
package com.norrolio.l4_clean.support.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_clean.R;

public class ShareDialogFragment extends BottomSheetDialogFragment{
    private static final String TAG = "ShareDialogFragment";
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.text_cancel) TextView textCancel;

    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }
    /**
     * Both show helpers create a new instance on every call and register it under TAG.
     */
    public static void show(FragmentManager fragmentManager) {
        newInstance().show(fragmentManager, TAG);
    }
    public static void show(FragmentTransaction transaction) {
        newInstance().show(transaction, TAG);
    }
    private Listener mListener;
    public interface Listener {
        void onItemClicked(int position);
    }

    /**
     * Must hold as many entries as mText: the item count comes from this array while labels are
     * read at the same position, so a shorter label array would throw during binding.
     */
    private int[] mImgResId = new int[]{R.drawable.wechat,R.drawable.qq,R.drawable.pengyouquan,R.drawable.space
    };
    private String[] mText = new String[]{"微信","QQ","微信朋友圈","QQ空间"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Four columns fit all four targets in a single row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(new ItemAdapter(mImgResId,mText));
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        // The parent fragment takes precedence over the activity. If neither implements Listener
        // the field stays null and taps only dismiss.
        if (parent != null && parent instanceof Listener) {
            mListener = (Listener) parent;
        } else if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that a tap after detach cannot call into a host that has gone.
        mListener = null;
        super.onDetach();
    }

    private class ItemAdapter extends RecyclerView.Adapter<ViewHolder> {
        private int[] imgList;
        private String[] textList;
        ItemAdapter(int[] imgList,String[] textList){
            this.imgList=imgList;
            this.textList=textList;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.img.setImageResource(imgList[position]);
            holder.text.setText(textList[position]);
        }
        @Override
        public int getItemCount() {
            // Counts icons only; see the note on mImgResId.
            return imgList.length;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView text;
        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.item_share, parent, false));
            img = (ImageView) itemView.findViewById(R.id.img);
            text = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // getAdapterPosition gives the item's current position, which is
                        // NO_POSITION (-1) if the holder is not bound when tapped.
                        mListener.onItemClicked(getAdapterPosition());
                    }
                    dismiss();
                }
            });
        }
    }
}
