/*
 * Lists help topics fetched with notUserCenterList and opens a tapped topic in H5Activity with its
 * title and link. It also offers the way into Register1Activity to sign in. Two lists are kept in
 * step: mDatas holds the full beans and the adapter holds only their titles, so one list position
 * indexes both.
 */
package com.norrolio.l4_clean.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.constant.IntentConst;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserNotLoginHelp;
import com.norrolio.l4_clean.ui.register.Register1Activity;
import com.norrolio.l4_clean.ui.web.H5Activity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 用户中心（未登录）：the help list, each entry opening its page, and the way to sign in.
 */
public class UserCenterNotLoginActivity extends ToolBarActivity {

    /**
     * Positions in this list must match the adapter's rows, because onItemClick looks up the bean
     * by the tapped position.
     */
    private List<UserNotLoginHelp> mDatas = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_not_login);
        findViewById(R.id.btn_user_center_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(Register1Activity.class);
                // This screen closes once the sign-in flow starts, so pressing back there does not
                // return here.
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_user_center_help);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the row index, which is also the index in mDatas because both lists
                // are filled from the same reply in one pass.
                Intent intent = new Intent(UserCenterNotLoginActivity.this, H5Activity.class);
                intent.putExtra(IntentConst.TITLE_H5, mDatas.get(position).getTitle());
                intent.putExtra(IntentConst.URL_H5, mDatas.get(position).getLinkurl());
                startActivity(intent);
            }
        });
        // This runs once per creation. The list stays empty until the reply arrives.
        httpHelpList();
    }

    private void httpHelpList() {
        APIFactory.getApiInstance().notUserCenterList()
                .compose(RxHelper.<List<UserNotLoginHelp>>handleResult())
                .subscribe(new Subscriber<List<UserNotLoginHelp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request leaves the current list as it is and only shows the
                        // error message.
                        MessageUtils.showShortToast(UserCenterNotLoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserNotLoginHelp> helps) {
                        // Both lists are cleared before being refilled, so a repeated reply
                        // replaces the rows instead of appending to them. Each ArrayAdapter.add
                        // notifies the ListView.
                        mDatas.clear();
                        mDatas.addAll(helps);
                        mAdapter.clear();
                        for (UserNotLoginHelp help : helps) {
                            mAdapter.add(help.getTitle());
                        }
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "帮助与常见问题";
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
}
