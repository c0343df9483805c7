/*
 * Lets the user top up the wallet by choosing a preset amount or typing one, picking one of two
 * payment methods, and paying through the payment library. On creation it loads the payment
 * methods and the config (the minimum and the bonus for each preset) from the server, and marks
 * the first preset. The chosen amount lives in rechargeCount, which the preset buttons, the text
 * field's focus listener and its text watcher all write. The charge button reads that amount and
 * calls the charge API with the stored payment code. The payment result comes back through the
 * PayResultCallBack methods: they hide the progress indicator, and on success they update the
 * stored balance locally and return to the main screen.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norrolio.l4_clean.model.bean.ConfigInfo;
import com.norrolio.l4_clean.model.bean.Pay;
import com.norrolio.l4_clean.model.bean.PayDepositSet;
import com.norrolio.l4_clean.model.bean.PayWay;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.ui.web.WebActivity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;
import com.bumptech.glide.Glide;
import com.tencent.mm.sdk.modelpay.PayReq;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 钱包充值支付
 */
public class WalletRechargeActivity extends ToolBarActivity implements PayResultCallBack {

    @BindView(R.id.btn_wallet_recharge_10)
    Button btnWalletRecharge10;
    @BindView(R.id.btn_wallet_recharge_20)
    Button btnWalletRecharge20;
    @BindView(R.id.btn_wallet_recharge_50)
    Button btnWalletRecharge50;
    @BindView(R.id.btn_wallet_recharge_100)
    Button btnWalletRecharge100;
    @BindView(R.id.et_wallet_recharge)
    EditText etWalletRecharge;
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
    @BindView(R.id.btn_wallet_recharge)
    Button btnWalletRecharge;
    @BindView(R.id.tv_recharge_pact)
    TextView tvRechargePact;

    /**
     * The amount in whole yuan sent to the charge call; 0 means nothing is chosen. It starts at
     * 20, the first button's amount, which is shown as chosen.
     */
    int rechargeCount = 20;
    /**
     * true selects the first payment method (payment1) and false the second. The two method rows
     * in onClick set it, and it starts on the first.
     */
    private boolean way = true;

    /**
     * Both start as empty PayWay objects and are replaced by the server's first and second entries
     * when httpSet succeeds.
     */
    private PayWay alipay = new PayWay();
    private PayWay wechat = new PayWay();

    /**
     * Payment codes sent to the charge API. They stay null until httpSet succeeds, and with a null
     * code neither named branch in httpCharge's onNext matches.
     */
    private String payment1;
    private String payment2;

    /**
     * Null until httpConfig succeeds. Every reader checks for null and falls back to a minimum of
     * 1 yuan and no bonus.
     */
    private ConfigInfo mConfigInfo;
    /**
     * Holds every request subscription, so that onDestroy cancels any request still running and
     * its callbacks no longer fire.
     */
    private CompositeSubscription mRequests = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);

        ButterKnife.bind(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRequests.unsubscribe();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {

        // The two requests run independently. The hint and the button labels keep their layout
        // values until httpConfig answers.
        httpSet();
        httpConfig();

        // Matches rechargeCount's starting value of 20, which is the first button's amount.
        chooseStyle(btnWalletRecharge10);

        etWalletRecharge.setOnFocusChangeListener(etFocusListener);
        etWalletRecharge.addTextChangedListener(etWatcher);

    }

    /**
     * Focusing the field drops any preset: the amount becomes 0 until text is typed, and all four
     * buttons look unchosen. Losing focus restores the hint with the server's minimum, or with 1
     * yuan when there is no config.
     */
    private View.OnFocusChangeListener etFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                etWalletRecharge.setHint("");

                rechargeCount = 0;

                notChooseStyle(btnWalletRecharge10);
                notChooseStyle(btnWalletRecharge20);
                notChooseStyle(btnWalletRecharge50);
                notChooseStyle(btnWalletRecharge100);
            } else {
                if (mConfigInfo != null && !TextUtils.isEmpty(mConfigInfo.getMinimum_limit())) {
                    etWalletRecharge.setHint("请输入充值金额，最低" + mConfigInfo.getMinimum_limit() + "元");
                } else {
                    etWalletRecharge.setHint("请输入充值金额，最低1元");
                }
            }
        }
    };

    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit replaces rechargeCount. For example, typing "35" sets 35, while clearing
            // the field or typing "3.5" sets 0.
            if (!TextUtils.isEmpty(s)) {
                // Text that is not a whole number up to Integer.MAX_VALUE counts as no amount.
                try {
                    rechargeCount = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    rechargeCount = 0;
                }
            } else {
                rechargeCount = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Toggles a preset. button1 is the button that was tapped and count is its amount; the other
     * three are always reset. If count differs from the current amount, the field is unfocused and
     * emptied, and count becomes the amount. Tapping the same preset again sets 0 and unmarks it.
     * For example, with 20 chosen, tapping the 50 button gives 50, and tapping it again gives 0.
     */
    private void changeRechargeCount(int count, Button button1, Button button2, Button button3, Button button4) {
        if (rechargeCount != count) {
            etWalletRecharge.clearFocus();
            etWalletRecharge.setText("");

            // This assignment must come after setText, because emptying the field makes the text
            // watcher set rechargeCount to 0.
            rechargeCount = count;

            chooseStyle(button1);
        } else {
            rechargeCount = 0;

            notChooseStyle(button1);
        }
        notChooseStyle(button2);
        notChooseStyle(button3);
        notChooseStyle(button4);
    }

    private void chooseStyle(Button button) {
        button.setBackgroundResource(R.drawable.orange_btn_shape_on);
    }

    private void notChooseStyle(Button button) {
        button.setBackgroundResource(R.drawable.orange_btn_shape_off);
    }

    private void httpSet() {
        mRequests.add(APIFactory.getApiInstance().payDepositSet(null)
                .compose(RxHelper.<PayDepositSet>handleResult())
                .subscribe(new Subscriber<PayDepositSet>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(WalletRechargeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(PayDepositSet payDepositSet) {
                        // Assumes the list holds at least two methods in the order the labels use;
                        // with fewer entries get() throws, which reaches onError.
                        alipay = payDepositSet.getPayment_method().get(0);
                        wechat = payDepositSet.getPayment_method().get(1);

                        // The icon and name of each method fill its row, and its payment code is
                        // kept for the charge call.
                        Glide.with(WalletRechargeActivity.this).load(alipay.getIcon()).into(ivRegisterAlipay);
                        tvRegisterAlipay.setText(alipay.getName());
                        payment1 = alipay.getPayment();

                        Glide.with(WalletRechargeActivity.this).load(wechat.getIcon()).into(ivRegisterWechat);
                        tvRegisterWechat.setText(wechat.getName());
                        payment2 = wechat.getPayment();
                    }
                }));
    }

    private void httpConfig() {
        mRequests.add(APIFactory.getApiInstance().configInfo()
                .compose(RxHelper.<ConfigInfo>handleResult())
                .subscribe(new Subscriber<ConfigInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Sets the hint and, for each preset whose bonus is non-empty and not "0",
                    // relabels that button to show the bonus. For example, a ten bonus of "5"
                    // makes the first button read 20元（赠5元）.
                    @Override
                    public void onNext(ConfigInfo configInfo) {
                        mConfigInfo = configInfo;

                        etWalletRecharge.setHint("请输入充值金额，最低" + configInfo.getMinimum_limit() + "元");

                        if (!TextUtils.isEmpty(configInfo.getSend_pay_ten()) && !TextUtils.equals(configInfo.getSend_pay_ten(), "0")) {
                            btnWalletRecharge10.setText("20元（赠" + configInfo.getSend_pay_ten() + "元）");
                        }

                        if (!TextUtils.isEmpty(configInfo.getSend_pay_twenty()) && !TextUtils.equals(configInfo.getSend_pay_twenty(), "0")) {
                            btnWalletRecharge20.setText("50元（赠" + configInfo.getSend_pay_twenty() + "元）");
                        }

                        if (!TextUtils.isEmpty(configInfo.getSend_pay_fifty()) && !TextUtils.equals(configInfo.getSend_pay_fifty(), "0")) {
                            btnWalletRecharge50.setText("100元（赠" + configInfo.getSend_pay_fifty() + "元）");
                        }

                        if (!TextUtils.isEmpty(configInfo.getSend_pay_hundred()) && !TextUtils.equals(configInfo.getSend_pay_hundred(), "0")) {
                            btnWalletRecharge100.setText("200元（赠" + configInfo.getSend_pay_hundred() + "元）");
                        }
                    }
                }));
    }

    /**
     * The progress indicator shown here is hidden on a request error, by a payment callback, or
     * when payment matches neither "alipay" nor "wechat".
     */
    private void httpCharge(String amount, final String payment) {

        showProgress();
        mRequests.add(APIFactory.getApiInstance().chargeMoney(amount, payment)
                .compose(RxHelper.<Pay>handleResult())
                .subscribe(new Subscriber<Pay>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                        MessageUtils.showShortToast(WalletRechargeActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Pay pay) {

                        // Branches on the payment code passed in, not on way. "alipay" hands the
                        // signed string to PayUtil. "wechat" first initialises with the reply's
                        // app id, then builds a PayReq from the reply's fields.
                        if (TextUtils.equals(payment, "alipay")) {

                            // 支付宝支付
                            PayUtil.pay(WalletRechargeActivity.this, PayType.ALI, pay.getSignUrl(), WalletRechargeActivity.this);

                        } else if (TextUtils.equals(payment, "wechat")) {

                            // 微信支付
                            PayUtil.initWx(pay.getAppid());
                            PayReq req = new PayReq();
                            req.appId = pay.getAppid();
                            req.partnerId = pay.getPartnerid();
                            req.prepayId = pay.getPrepayid();
                            req.packageValue = pay.getPackagestr();
                            req.nonceStr = pay.getNoncestr();
                            // PayReq takes the timestamp as a string, so the reply's value is
                            // converted.
                            req.timeStamp = String.valueOf(pay.getTimestamp());
                            req.sign = pay.getSign();

                            PayUtil.wxPay(WalletRechargeActivity.this, req, WalletRechargeActivity.this);
                        } else {
                            hideProgress();
                            MessageUtils.showShortToast(WalletRechargeActivity.this, "支付失败");
                        }

                    }
                }));
    }

    /**
     * One handler serves every tappable view, dispatched on view id.
     */
    @OnClick({R.id.btn_wallet_recharge_10, R.id.btn_wallet_recharge_20, R.id.btn_wallet_recharge_50,
            R.id.btn_wallet_recharge_100, R.id.rl_register_alipay_choose, R.id.rl_register_wechat_choose,
            R.id.tv_recharge_pact, R.id.btn_wallet_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_register_alipay_choose:

                // Both check marks are set together, so only the chosen method shows one.
                way = true;
                ivRegisterAlipayChoose.setVisibility(View.VISIBLE);
                ivRegisterWechatChoose.setVisibility(View.INVISIBLE);

                break;
            case R.id.rl_register_wechat_choose:

                way = false;
                ivRegisterWechatChoose.setVisibility(View.VISIBLE);
                ivRegisterAlipayChoose.setVisibility(View.INVISIBLE);

                break;
            case R.id.btn_wallet_recharge_10:

                // Each preset passes its own amount and itself first. The order of the other three
                // does not matter, because all of them are reset.
                changeRechargeCount(20, btnWalletRecharge10, btnWalletRecharge20, btnWalletRecharge50, btnWalletRecharge100);

                break;
            case R.id.btn_wallet_recharge_20:

                changeRechargeCount(50, btnWalletRecharge20, btnWalletRecharge10, btnWalletRecharge50, btnWalletRecharge100);

                break;
            case R.id.btn_wallet_recharge_50:

                changeRechargeCount(100, btnWalletRecharge50, btnWalletRecharge20, btnWalletRecharge10, btnWalletRecharge100);

                break;
            case R.id.btn_wallet_recharge_100:

                changeRechargeCount(200, btnWalletRecharge100, btnWalletRecharge20, btnWalletRecharge50, btnWalletRecharge10);

                break;
            case R.id.tv_recharge_pact:

                Bundle bundle = new Bundle();
                bundle.putInt("web", Constants.CZXY);
                startActivity(WebActivity.class, bundle);

                break;
            case R.id.btn_wallet_recharge:

                // Only an amount below 1 is refused here. The message shows the server's minimum
                // when it is known.
                if (rechargeCount < 1) {
                    if (mConfigInfo != null && !TextUtils.isEmpty(mConfigInfo.getMinimum_limit())) {
                        MessageUtils.showShortToast(this, "最低充值" + mConfigInfo.getMinimum_limit() + "元");
                    } else {
                        MessageUtils.showShortToast(this, "最低充值1元");
                    }
                } else {
                    // 支付
                    if (way) {
                        httpCharge(String.valueOf(rechargeCount), payment1);
                    } else {
                        httpCharge(String.valueOf(rechargeCount), payment2);
                    }
                }

                break;
        }
    }

    @Override
    public void onSuccess(PayType payType) {
        // The success, error and cancel callbacks each hide the progress indicator that httpCharge
        // showed.
        hideProgress();

        // The server is not asked for the new balance; it is computed on the device as the old
        // balance (none counts as 0) plus the charged amount and its bonus. For example, "12.5"
        // plus 20 with a bonus of 1 gives "33.5".
        String old = AppHolder.getInstance().user.getMoney();
        // Double.parseDouble throws if the stored balance is not a number. rechargeCount is read
        // at this point, after the payment, not when the charge was sent.
        double count = (TextUtils.isEmpty(old) ? 0 : Double.parseDouble(old)) + rechargeCount * 1.0 + bonus(rechargeCount);
        String money = count + "";
        AppHolder.getInstance().user.setMoney(money);

        MessageUtils.showShortToast(this, "支付成功");

        // Back to the map screen already open, clearing the screens above it.
        Intent intent = new Intent(WalletRechargeActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    /**
     * The bonus the server adds to a preset amount, as that amount's button shows it; 0 otherwise.
     */
    private double bonus(int count) {
        // The bonus is chosen by amount alone, so a typed amount equal to a preset gets that
        // preset's bonus. For example, typing 50 with a twenty bonus of "5" adds 5. Any other
        // amount, or a missing config, gives 0.
        String bonus = mConfigInfo == null ? null : count == 20 ? mConfigInfo.getSend_pay_ten()
                : count == 50 ? mConfigInfo.getSend_pay_twenty() : count == 100 ? mConfigInfo.getSend_pay_fifty()
                : count == 200 ? mConfigInfo.getSend_pay_hundred() : null;
        // A bonus of "0" parses to 0, the same result as an empty one.
        return TextUtils.isEmpty(bonus) ? 0 : Double.parseDouble(bonus);
    }

    /**
     * Does nothing, so the progress indicator stays visible while the payment is pending.
     */
    @Override
    public void onDealing(PayType payType) {

    }

    @Override
    public void onError(PayType payType, int errorCode) {
        hideProgress();

        MessageUtils.showShortToast(this, "支付失败");
    }

    @Override
    public void onCancel(PayType payType) {
        hideProgress();

        MessageUtils.showShortToast(this, "支付取消");
    }

    @Override
    public String setupToolBarTitle() {
        return "钱包充值";
    }

    /**
     * Gives the toolbar's left button a back icon, makes a tap act as the back key, and returns
     * true.
     */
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
