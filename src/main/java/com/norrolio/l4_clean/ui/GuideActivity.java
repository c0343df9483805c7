/*
 * Shows a first-run guide as a pager of three colored pages, each with one slogan. Only the last
 * page reveals the enter button. Tapping it sets the first-load preference to false, starts
 * MainActivity with a slide-in transition and finishes this activity, so Back does not return to
 * the guide.
 */
package com.norrolio.l4_clean.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.util.Constants;

/**
 * 首次启动的引导页，最后一页进入主页并清除首次启动标记
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * PAGES and COLORS are paired by index and must stay the same length, since getCount uses
     * PAGES.length and each page reads COLORS[position].
     */
    private static final String[] PAGES = {"扫码开锁，随骑随停", "附近单车，一键预约", "规范停车，信用出行"};
    private static final int[] COLORS = {Color.rgb(255, 138, 0), Color.rgb(30, 136, 229), Color.rgb(67, 160, 71)};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_guide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are inflated without attaching; the view is added to the container by hand
                // below and removed again in destroyItem.
                View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.guide_page, container, false);
                page.setBackgroundColor(COLORS[position]);
                ((TextView) page.findViewById(R.id.tv_guide_text)).setText(PAGES[position]);
                // Compared against PAGES.length - 1, so adding a page moves the enter button to
                // the new last page; with three pages, only position 2 shows it.
                if (position == PAGES.length - 1) {
                    View enter = page.findViewById(R.id.btn_guide_enter);
                    enter.setVisibility(View.VISIBLE);
                    enter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterMain();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void enterMain() {
        // Marks first load as done; this activity only writes the flag and never reads it.
        Arad.preferences.putBoolean(Constants.P_ISFIRSTLOAD, false).flush();
        startActivity(new Intent(this, MainActivity.class));
        AnimUtil.intentSlidIn(this);
        // Finishing removes the guide from the back stack once the main screen has been started.
        finish();
    }
}
