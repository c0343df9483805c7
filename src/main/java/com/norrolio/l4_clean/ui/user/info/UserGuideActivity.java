/*
 * Shows a menu of help topics. Each row in the layout opens a help screen: either a dedicated
 * activity, or WebActivity with an int under the key "web" that differs per row. The toolbar shows
 * a fixed title and a back icon that calls onBackPressed.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.ui.help.HelpLockActivity;
import com.norrolio.l4_clean.ui.help.HelpOthersActivity;
import com.norrolio.l4_clean.ui.help.HelpToolActivity;
import com.norrolio.l4_clean.ui.help.HelpWarningActivity;
import com.norrolio.l4_clean.ui.web.WebActivity;
import com.norrolio.l4_clean.util.Constants;

public class UserGuideActivity extends ToolBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        ButterKnife.bind(this);
    }

    @Override
    public String setupToolBarTitle() {
        return "用户指南";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * All seven row ids route to this one method; an id missing from the switch would do nothing.
     */
    @OnClick({R.id.rl_user_guide_lock, R.id.rl_user_guide_tools, R.id.rl_user_guide_jbwt,
            R.id.rl_user_guide_yjsm, R.id.rl_user_guide_czsm, R.id.rl_user_guide_all,R.id.rl_user_guide_zbdc})
    public void onClick(View view) {
        // Created on every click, but filled and passed only for the three WebActivity rows; the
        // other cases start their activity without extras.
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.rl_user_guide_lock:
                startActivity(HelpLockActivity.class);
                break;
            case R.id.rl_user_guide_tools:
                startActivity(HelpToolActivity.class);
                break;
            case R.id.rl_user_guide_yjsm:
                // The "web" value (YJSM, CZSM or ZBDC below) is the only thing that separates these
                // three rows, since all of them start the same WebActivity class.
                bundle.putInt("web", Constants.YJSM);
                startActivity(WebActivity.class,bundle);
                break;
            case R.id.rl_user_guide_czsm:
                bundle.putInt("web", Constants.CZSM);
                startActivity(WebActivity.class,bundle);
                break;
            case R.id.rl_user_guide_all:
                startActivity(HelpOthersActivity.class);
                break;
            case R.id.rl_user_guide_jbwt:
                startActivity(HelpWarningActivity.class);
                break;
            case R.id.rl_user_guide_zbdc:
                bundle.putInt("web", Constants.ZBDC);
                startActivity(WebActivity.class, bundle);
                break;
        }
    }

}
