/*
 * Shows a pager of help entries in a dialog with no title and no window background: each page
 * shows an entry's title and picture, tapping a page opens its link in H5Activity, and the close
 * image dismisses the dialog. setMainTipDialog replaces the backing list and notifies the adapter.
 * It works before or after onCreateView, because the adapter is a field created with the fragment
 * and is attached to the pager only when the view is built. The circle indicator follows the pager
 * once the adapter is set.
 */
package com.norrolio.l4_clean.support.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.constant.IntentConst;
import com.norrolio.l4_clean.model.bean.UserNotLoginHelp;
import com.norrolio.l4_clean.ui.web.H5Activity;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页使用帮助提示：每页一条帮助（图片和标题），点击打开其页面，关闭按钮关闭
 */
public class MainTipDialog extends DialogFragment {
    @BindView(R.id.vp_help)
    ViewPager vpHelp;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.iv_dialog_help_view_page)
    ImageView ivDialogHelpViewPage;

    /**
     * The adapter reads this list directly, so in this class it changes only inside
     * setMainTipDialog, which pairs each change with notifyDataSetChanged.
     */
    private final List<UserNotLoginHelp> mList = new ArrayList<>();

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is returned as its own key from instantiateItem, so a page matches only
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // help is final and captured by the click listener below, so a tap opens the entry of
            // this page, not the pager's current position.
            final UserNotLoginHelp help = mList.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.main_tip_page, container, false);
            ((TextView) page.findViewById(R.id.tv_main_tip_title)).setText(help.getTitle());
            // Glide is tied to this fragment, so the image load follows the fragment's lifecycle.
            Glide.with(MainTipDialog.this).load(help.getPic()).into((ImageView) page.findViewById(R.id.iv_main_tip_pic));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra(IntentConst.TITLE_H5, help.getTitle());
                    intent.putExtra(IntentConst.URL_H5, help.getLinkurl());
                    startActivity(intent);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public void setMainTipDialog(List<UserNotLoginHelp> list) {
        // A null list empties the pager instead of throwing; the entries are copied in, so adding
        // to or removing from the caller's list later does not reach the adapter.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the inflated layout show without the default dialog
        // frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_main_tip, container, false);
        ButterKnife.bind(this, view);
        vpHelp.setAdapter(mAdapter);
        // Set after setAdapter so the indicator finds the pager's pages when it attaches.
        pageIndicator.setViewPager(vpHelp);
        return view;
    }

    @OnClick(R.id.iv_dialog_help_view_page)
    void onClick() {
        dismiss();
    }
}
