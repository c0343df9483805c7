/*
 * Lists the user's discount coupons and lets them redeem a code. onCreate binds views, starts the
 * list request, then wires the adapter to the shared mDatas list. The request's onNext refills
 * that same list and notifies the adapter. One button works in two stages, tracked by isInput: the
 * first tap reveals the code field and relabels the button, and later taps send the field text to
 * the redeem request. Both requests show the progress indicator and hide it on completion or
 * error.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.UserDiscountAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.UserDiscount;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class UserDiscountActivity extends ToolBarActivity {
    @BindView(R.id.et_user_discount)
    EditText etUserDiscount;
    @BindView(R.id.btn_user_discount)
    Button btnUserDiscount;
    @BindView(R.id.rl_user_discount_no_data)
    RelativeLayout rlUserDiscountNoData;
    @BindView(R.id.rv_user_discount)
    RecyclerView rvUserDiscount;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled rather than replaced; a
     * new list object would not be seen by the adapter.
     */
    List<UserDiscount> mDatas=new ArrayList<>();
    UserDiscountAdapter mAdapter;

    /**
     * False until the first button tap and never reset while the activity lives, so every tap
     * after the first one redeems.
     */
    boolean isInput;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_discount);
        ButterKnife.bind(this);
        httpMyDiscount();
        isInput=false;
        mAdapter=new UserDiscountAdapter(this,mDatas);
        rvUserDiscount.setLayoutManager(new LinearLayoutManager(this));
        rvUserDiscount.setAdapter(mAdapter);
        btnUserDiscount.setText("优惠码兑换");
    }

    @OnClick(R.id.btn_user_discount)
    public void onClick() {
        // Example: the first tap only shows the field and changes the label; the second tap sends
        // whatever is typed, and an empty field goes out as an empty string.
        if (!isInput){
            isInput=true;
            btnUserDiscount.setText("兑换");
            etUserDiscount.setVisibility(View.VISIBLE);
        }else {
            httpGetDiscount(etUserDiscount.getText().toString());
        }
    }

    //我的优惠卷
    private void httpMyDiscount(){
        showProgress();
        APIFactory.getApiInstance().userDiscount(null)
                .compose(RxHelper.<List<UserDiscount>>handleResult())
                .subscribe(new Subscriber<List<UserDiscount>>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(UserDiscountActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(List<UserDiscount> userDiscounts) {
                        // Replaces rather than appends, so repeated calls leave no duplicates. The
                        // no-data view is only ever hidden here and never shown, so an empty
                        // result leaves it as the layout set it.
                        mDatas.clear();
                        mDatas.addAll(userDiscounts);
                        if (mDatas.size()>0){
                            rlUserDiscountNoData.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }
    //领取优惠卷
    private void httpGetDiscount(String number){
        showProgress();
        APIFactory.getApiInstance().getDiscount(number)
                .compose(RxHelper.<UserDiscount>handleResult())
                .subscribe(new Subscriber<UserDiscount>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        // Success is reported in onCompleted, which runs only when the stream ends
                        // without error; onNext has already added the coupon to the list above.
                        MessageUtils.showShortToast(UserDiscountActivity.this,"兑换成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // The exception's own message is shown to the user as is.
                        MessageUtils.showShortToast(UserDiscountActivity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(UserDiscount userDiscount) {
                        mDatas.add(userDiscount);
                        rlUserDiscountNoData.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }



    @Override
    public String setupToolBarTitle() {
        return "我的优惠";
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
        // Returns true after installing the back icon, whose click calls onBackPressed.
        return true;
    }
}
