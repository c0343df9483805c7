/*
 * Title-less, transparent DialogFragment that pages through the ride_help_pages text array. Each
 * string becomes a centred TextView page, a circle indicator tracks the current page, and the
 * close icon dismisses the dialog.
 */
package com.norrolio.l4_clean.support.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.l4_clean.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 使用帮助：可左右滑动的帮助页，下方圆点指示当前页，点关闭图标退出
 */
public class HelpViewPagerDialog extends DialogFragment {

    @BindView(R.id.vp_help)
    ViewPager vpHelp;
    @BindView(R.id.pageIndicator)
    CirclePageIndicator pageIndicator;
    @BindView(R.id.iv_dialog_help_view_page)
    ImageView ivDialogHelpViewPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_help_view_pager, container, false);
        // Binding must happen before vpHelp and pageIndicator are used below.
        ButterKnife.bind(this, view);

        // The number of pages is the length of the string array; an empty array shows no pages.
        final String[] pages = getResources().getStringArray(R.array.ride_help_pages);
        vpHelp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the view itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setText(pages[position]);
                // The adapter must add the page to the container itself, and return that same view
                // so that isViewFromObject matches it.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager no longer keeps, so off-screen pages do not pile up
                // in the container.
                container.removeView((View) object);
            }
        });
        // The indicator is linked after the adapter is set, so it reads the page count from that
        // adapter.
        pageIndicator.setViewPager(vpHelp);
        return view;
    }

    @OnClick(R.id.iv_dialog_help_view_page)
    public void onClick() {
        dismiss();
    }
}
