/*
 * Shows the user's trip list in a RecyclerView inside a pull-to-refresh frame, and swaps in a
 * no-data panel when a load returns nothing. The presenter owns the list and the paging. initData
 * gives the adapter the presenter's list, asks for the first page, sends endless scrolling to
 * loadDataNext and sends pull-to-refresh back to loadDataFirst. Results come back through
 * loadDataComplete. Tapping a row opens UserTripDetail with that trip's id in the extras under
 * "tripId".
 */
package com.norrolio.l4_clean.ui.user.info;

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
import com.norrolio.l4_clean.adapter.UserTravelAdapter;
import com.norrolio.l4_clean.model.bean.UserTrip;
import com.norrolio.l4_clean.mvp.contract.UserTravelContract;
import com.norrolio.l4_clean.mvp.model.UserTravelModelImpl;
import com.norrolio.l4_clean.mvp.presenter.UserTravelPresentImpl;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The generic arguments choose the presenter and model types behind mPresenter; initData uses
 * mPresenter, so it must be available by the time onCreate calls initData.
 */
public class UserTravelActivity extends ToolBarActivity<UserTravelPresentImpl, UserTravelModelImpl> implements UserTravelContract.View {
    private UserTravelAdapter mAdapter;
    @BindView(R.id.rl_user_travel_no_data)
    RelativeLayout rlUserTravelNoData;
    @BindView(R.id.rv_user_travel)
    RecyclerView rvUserTravel;
    @BindView(R.id.travel_ptr)
    PtrClassicFrameLayout travelPtr;
    /**
     * Copy of the last non-empty batch handed to loadDataComplete; the row click listener reads
     * trip ids from it by position, so a position maps to the right trip only while mDatas holds
     * the same rows in the same order as the adapter.
     */
    private List<UserTrip> mDatas = new ArrayList<>();
    private String mTripId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_travel);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The adapter starts with the presenter's list instance, not mDatas; loadDataComplete
        // later replaces its contents through setList.
        mAdapter = new UserTravelAdapter(this, mPresenter.getList(), mPresenter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvUserTravel.setLayoutManager(linearLayoutManager);
        rvUserTravel.setAdapter(mAdapter);
        // The endless-scroll listener also receives the presenter, and its onLoadMore is routed to
        // loadDataNext to request the following page.
        rvUserTravel.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager, mPresenter) {
            @Override
            public void onLoadMore() {
                mPresenter.loadDataNext();
            }
        });
        mPresenter.loadDataFirst();

        mAdapter.setClickListener(listener);
        travelPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.loadDataFirst();
                // The refresh indicator closes on a fixed one-second timer, not when
                // loadDataFirst's result arrives; the timer is observed on the main thread because
                // refreshComplete touches views.
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                travelPtr.refreshComplete();
                            }
                        });
            }
        });
    }

    @Override
    public String setupToolBarTitle() {
        return "我的行程";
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

    private UserTravelAdapter.OnItemClickListener listener = new UserTravelAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Clicks that come before any data has arrived are ignored; otherwise the id at the
            // same index in mDatas is passed under the key "tripId", which UserTripDetail reads
            // back with getStringExtra.
            if (mDatas.size() > 0) {
                mTripId = mDatas.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("tripId", mTripId);
                startActivity(UserTripDetail.class, bundle);
            }
        }
    };

    /**
     * 加载列表数据
     */
    @Override
    public void loadDataComplete(List<UserTrip> beans) {
        // An empty batch shows the no-data panel and hides the list, but leaves mDatas and the
        // adapter untouched, so the earlier ids stay in place.
        if (beans.size() > 0) {
            rlUserTravelNoData.setVisibility(View.GONE);
            rvUserTravel.setVisibility(View.VISIBLE);
            mAdapter.setList(beans);

            // Clearing before addAll makes mDatas mirror exactly this batch instead of growing
            // across calls; for example, 10 items followed by 5 leaves 5.
            mDatas.clear();
            mDatas.addAll(beans);
        } else {
            rlUserTravelNoData.setVisibility(View.VISIBLE);
            rvUserTravel.setVisibility(View.GONE);
        }
    }
}
