/*
 * Shows a screen with two text fields for a name and an ID number, bound by ButterKnife, under a
 * toolbar that has a fixed title and a back arrow. The back arrow calls onBackPressed, the same as
 * the system back key.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.l4_clean.R;

public class ZhiMaActivity extends ToolBarActivity {

    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_id)
    EditText etRegisterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_ma);
        // ButterKnife.bind must run after setContentView so that the @BindView fields find their
        // views in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_confirm_zhima)
    public void onClick() {
    }


    @Override
    public String setupToolBarTitle() {
        return "芝麻信用";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView)leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
