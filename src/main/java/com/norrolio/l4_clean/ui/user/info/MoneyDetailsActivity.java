/*
 * Shows the paged money-details list; the presenter owns both the list and the paging. onCreate
 * gives the adapter the presenter's list, adds an endless-scroll listener that asks for the next
 * page, and then requests the first page. Each answer comes back through loadDataComplete, which
 * hands the beans to the adapter and toggles the empty-state text.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.MoneyDetailsAdapter;
import com.norrolio.l4_clean.model.bean.MoneyDetails;
import com.norrolio.l4_clean.mvp.contract.MoneyDetailsContract;
import com.norrolio.l4_clean.mvp.model.MoneyDetailsModelImpl;
import com.norrolio.l4_clean.mvp.presenter.MoneyDetailsPresentImpl;

import java.util.List;

/**
 * 明细: the paged charge/logs list, loaded through the presenter as UserTravelActivity does.
 */
public class MoneyDetailsActivity extends ToolBarActivity<MoneyDetailsPresentImpl, MoneyDetailsModelImpl> implements MoneyDetailsContract.View {

    private MoneyDetailsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_details);
        RecyclerView rvMoneyDetails = (RecyclerView) findViewById(R.id.rv_money_details);
        // The adapter gets mPresenter.getList() and the presenter itself, so the presenter must
        // already exist once super.onCreate returns.
        mAdapter = new MoneyDetailsAdapter(this, mPresenter.getList(), mPresenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMoneyDetails.setLayoutManager(linearLayoutManager);
        rvMoneyDetails.setAdapter(mAdapter);
        // The layout manager is set first and the same instance is passed to the listener, which
        // also receives the presenter. When scrolling nears the end, onLoadMore calls
        // loadDataNext.
        rvMoneyDetails.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });
        mPresenter.loadDataFirst();
    }

    @Override
    public void loadDataComplete(List<MoneyDetails> beans) {
        mAdapter.setList(beans);
        // An empty list of beans shows the no-data text; any beans hide it.
        findViewById(R.id.tv_money_details_no_data).setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String setupToolBarTitle() {
        return "明细";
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
