/*
 * Runs the deposit step of registration: it loads the deposit amount and two payment methods from
 * the server, lets the user pick one, and starts payment. The first method in the server's list
 * fills the upper row and the second fills the lower row. The selected method's code is sent to
 * payDeposit. The response is handed to the Alipay or WeChat flow, which reports back through the
 * PayResultCallBack methods. On success, the cached user is marked as paid and moved to register
 * step 2, and the third registration screen opens.
 */
package com.norrolio.l4_clean.ui.register;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l2_pay.PayResultCallBack;
import com.norrolio.l2_pay.PayType;
import com.norrolio.l2_pay.PayUtil;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.Pay;
import com.norrolio.l4_clean.model.bean.PayDepositSet;
import com.norrolio.l4_clean.model.bean.PayWay;
import com.norrolio.l4_clean.util.AppHolder;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;

import rx.Subscriber;
import rx.Subscription;

public class Register2Activity extends ToolBarActivity implements PayResultCallBack {

    @BindView(R.id.iv_register_step2)
    ImageView ivRegisterStep2;
    @BindView(R.id.tv_register_deposit)
    TextView tvRegisterDeposit;
    @BindView(R.id.tv_register_deposit_desc)
    TextView tvRegisterDepositDesc;
    @BindView(R.id.iv_register_alipay)
    ImageView ivRegisterAlipay;
    @BindView(R.id.tv_register_alipay)
    TextView tvRegisterAlipay;
    @BindView(R.id.iv_register_alipay_choose)
    ImageView ivRegisterAlipayChoose;
    @BindView(R.id.iv_register_wechat)
    ImageView ivRegisterWechat;
    @BindView(R.id.tv_register_wechat)
    TextView tvRegisterWechat;
    @BindView(R.id.iv_register_wechat_choose)
    ImageView ivRegisterWechatChoose;
    @BindView(R.id.btn_register_step2)
    Button btnRegisterStep2;
    /**
     * true selects the first server method (payment1), false the second. Because it starts as
     * true, paying without tapping a row uses payment1.
     */
    private boolean way=true;
    /**
     * Empty placeholders until httpSet replaces them with the server's list entries.
     */
    private PayWay alipay=new PayWay();
    private PayWay wechat=new PayWay();
    /**
     * Payment codes from the server. The chosen one is sent to payDeposit, and httpPay compares it
     * with the literals "alipay" and "wechat".
     */
    private String payment1;
    private String payment2;
    /**
     * Deposit amount from the settings response, copied into the cached user when payment
     * succeeds.
     */
    protected String mCash;
    /**
     * Kept so that onDestroy can cancel the pulsing animation.
     */
    private AnimatorSet mPoint;
    /**
     * Holds only the deposit-settings request; unsubscribing in onDestroy drops its callbacks.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        ButterKnife.bind(this);
        httpSet();
        setAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPoint.cancel();
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    private void setAnimation(){
        // Each axis scales 1.0 to 1.5 and back to 1.0, so the step marker pulses in place.
        ObjectAnimator pointScaleX = ObjectAnimator.ofFloat(ivRegisterStep2, "scaleX",1.0f, 1.5f,1.0f); //沿X轴放大
        ObjectAnimator pointScaleY = ObjectAnimator.ofFloat(ivRegisterStep2, "scaleY",1.0f, 1.5f,1.0f);//沿Y轴放大

        // A repeat count of 1000 means 1001 runs. At the 2000 ms duration set below, that is 2002
        // seconds, about 33 minutes of pulsing.
        pointScaleX.setRepeatCount(1000);
        pointScaleY.setRepeatCount(1000);

        AnimatorSet point =new AnimatorSet();
        point.play(pointScaleX).with(pointScaleY);//两动画同时开始
        // Setting the duration on the set applies it to both child animators.
        point.setDuration(2000);
        point.start();
        mPoint = point;
    }

    private void httpSet(){
        mSubscription = APIFactory.getApiInstance().payDepositSet(null)
                .compose(RxHelper.<PayDepositSet>handleResult())
                .subscribe(new Subscriber<PayDepositSet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(Register2Activity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(PayDepositSet payDepositSet) {
                        mCash=payDepositSet.getAmount();
                        // The amount is shown with the currency sign after it.
                        tvRegisterDeposit.setText(payDepositSet.getAmount()+"￥");
                        tvRegisterDepositDesc.setText(payDepositSet.getDeposit_desc());
                        // Rows are filled by list position, not by method type. Entry 0 goes to
                        // the upper row and entry 1 to the lower row, each with its
                        // server-supplied icon and name.
                        alipay=payDepositSet.getPayment_method().get(0);
                        wechat=payDepositSet.getPayment_method().get(1);
                        Glide.with(Register2Activity.this).load(alipay.getIcon()).into(ivRegisterAlipay);
                        tvRegisterAlipay.setText(alipay.getName());
                        payment1=alipay.getPayment();
                        Glide.with(Register2Activity.this).load(wechat.getIcon()).into(ivRegisterWechat);
                        tvRegisterWechat.setText(wechat.getName());
                        payment2=wechat.getPayment();
                    }
                });
    }

    private void httpPay(final String payment){
        showProgress();
        APIFactory.getApiInstance().payDeposit(payment)
                .compose(RxHelper.<Pay>handleResult())
                .subscribe(new Subscriber<Pay>() {
                    @Override
                    public void onCompleted() {
                        // The progress dialog is hidden here, and again in each payment callback
                        // below.
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(Register2Activity.this,e.getMessage());
                    }

                    @Override
                    public void onNext(Pay pay) {

                        // Dispatch depends on the server's payment code matching these literals
                        // exactly. Any other code gets a failure toast and no payment starts.
                        if (TextUtils.equals(payment,"alipay")){
                            PayUtil.pay(Register2Activity.this, PayType.ALI, pay.getSignUrl(),Register2Activity.this);
                        }else if (TextUtils.equals(payment,"wechat")){
                            // The WeChat app id from the response is registered first. The request
                            // is then built field by field from the same response.
                            PayUtil.initWx(pay.getAppid());
                            PayReq req=new PayReq();
                            req.appId=pay.getAppid();
                            req.partnerId=pay.getPartnerid();
                            req.prepayId=pay.getPrepayid();
                            req.packageValue=pay.getPackagestr();
                            req.nonceStr=pay.getNoncestr();
                            // The response timestamp is converted to a String because
                            // PayReq.timeStamp is a String field.
                            req.timeStamp=String.valueOf(pay.getTimestamp());
                            req.sign=pay.getSign();
                            PayUtil.wxPay(Register2Activity.this, req,Register2Activity.this);
                        }else {
                            hideProgress();
                            MessageUtils.showShortToast(Register2Activity.this,"支付失败");
                        }

                    }
                });

    }

    @OnClick({R.id.rl_register_alipay_choose, R.id.rl_register_wechat_choose, R.id.btn_register_step2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_register_alipay_choose:
                // Each row shows its own checkmark and hides the other's, so exactly one checkmark
                // is visible after a tap.
                way=true;
                ivRegisterAlipayChoose.setVisibility(View.VISIBLE);
                ivRegisterWechatChoose.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_register_wechat_choose:
                way=false;
                ivRegisterWechatChoose.setVisibility(View.VISIBLE);
                ivRegisterAlipayChoose.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_register_step2:
                if (way){
                    httpPay(payment1);
                }else {
                    httpPay(payment2);
                }
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "押金充值";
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
    public void onSuccess(PayType payType) {
        hideProgress();
        AppHolder.getInstance().user.setDeposit(mCash);
        AppHolder.getInstance().user.setDeposit_pay(1);
        AppHolder.getInstance().user.setRegister_step(2);
        MessageUtils.showShortToast(this,"支付成功");
        startActivity(Register3Activity.class);
        finish();
    }

    /**
     * A pending payment leaves the screen unchanged, and the progress dialog is not touched here.
     */
    @Override
    public void onDealing(PayType payType) {

    }

    @Override
    public void onError(PayType payType, int i) {
        hideProgress();
        MessageUtils.showShortToast(this,"支付失败");

    }

    @Override
    public void onCancel(PayType payType) {
        hideProgress();
        MessageUtils.showShortToast(this,"支付取消");
    }
}
