/*
 * Shows a paged list of the user's negative credit records, driven by a presenter. The adapter is
 * built over the presenter's own list, so the presenter and the adapter share that data. An
 * endless-scroll listener asks the presenter for the next page, and loadDataFirst requests the
 * first page. The presenter reports each batch back through loadDataComplete, which either gives
 * the batch to the adapter or swaps the list for a no-data placeholder.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.recyclerview.adapter.EndlessRecyclerOnScrollListener;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.CreditFuAdapter;
import com.norrolio.l4_clean.model.bean.CreditFu;
import com.norrolio.l4_clean.mvp.contract.CreditFuContract;
import com.norrolio.l4_clean.mvp.model.CreditFuModelImpl;
import com.norrolio.l4_clean.mvp.presenter.CreditFuPresentImpl;

import java.util.List;

public class UserCreditFuActivity extends ToolBarActivity<CreditFuPresentImpl, CreditFuModelImpl> implements CreditFuContract.View {

    @BindView(R.id.rl_user_credit_fu_no_data)
    RelativeLayout rlUserCreditFuNoData;
    @BindView(R.id.rv_user_credit_fu)
    RecyclerView rvUserCreditFu;

    CreditFuAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_credit_fu);
        ButterKnife.bind(this);
        // The screen starts with the list visible and the placeholder hidden; only an empty batch
        // in loadDataComplete reverses this.
        rlUserCreditFuNoData.setVisibility(View.GONE);
        rvUserCreditFu.setVisibility(View.VISIBLE);

        // mPresenter must already exist when onCreate runs, because the adapter and the scroll
        // listener both read it here.
        mAdapter = new CreditFuAdapter(this, mPresenter.getList(), mPresenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvUserCreditFu.setLayoutManager(linearLayoutManager);
        rvUserCreditFu.setAdapter(mAdapter);
        rvUserCreditFu.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });

        mPresenter.loadDataFirst();
    }

    @Override
    public String setupToolBarTitle() {
        return "负面记录";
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

    @Override
    public void loadDataComplete(List<CreditFu> beans) {

        // Any empty batch hides the RecyclerView and shows the placeholder; a non-empty batch is
        // passed to the adapter through setList. A null list would throw here.
        if (beans.size() > 0) {
            mAdapter.setList(beans);
        } else {
            rvUserCreditFu.setVisibility(View.GONE);
            rlUserCreditFuNoData.setVisibility(View.VISIBLE);
        }
    }
}
