/*
 * Loads the user's credit level change history in a single request and shows it in a plain
 * vertical list. The adapter is given mDatas itself, so onNext refills that same list and tells
 * the adapter to redraw instead of creating a new adapter. A failed request is ignored and leaves
 * the list empty.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.UserCreditHistoryAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserCreditHistory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**用户信用等级变更历史
 */
public class UserCreditHistoryActivity extends ToolBarActivity {
    @BindView(R.id.common_recycler_view)
    RecyclerView commonRecyclerView;

    /**
     * This list is shared by reference with the adapter, so it must be changed in place and never
     * reassigned.
     */
    List<UserCreditHistory> mDatas = new ArrayList<>();
    UserCreditHistoryAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_recycler_view);

        ButterKnife.bind(this);

        mAdapter = new UserCreditHistoryAdapter(this, mDatas);
        commonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commonRecyclerView.setAdapter(mAdapter);

        httpGetList();
    }

    private void httpGetList() {
        APIFactory.getApiInstance()
                .userCreditHistory(null)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<List<UserCreditHistory>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(UserCreditHistoryActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserCreditHistory> datas) {
                        // Clearing before addAll means a repeated delivery replaces the rows
                        // rather than appending to them.
                        mDatas.clear();
                        mDatas.addAll(datas);
                        // A full notifyDataSetChanged is used because the whole content may have
                        // changed.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "我的信用";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }
}
