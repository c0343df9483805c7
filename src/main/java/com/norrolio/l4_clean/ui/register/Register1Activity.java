/*
 * Runs the first registration step: the user enters a phone number, requests an SMS code, then
 * submits the number and code to register or log in. One TextWatcher on both fields enables the
 * two buttons from the current text. A successful code request starts a 60-second countdown that
 * keeps the get-code button disabled, and stores a guid that the login request sends with the
 * code. A successful login stores the user and tokens and notifies listeners. The user's
 * register_step then picks the next screen.
 */
package com.norrolio.l4_clean.ui.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import cn.jpush.android.api.JPushInterface;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.MobileCode;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.ui.user.UserCenterAlreadyLoginActivity;
import com.norrolio.l4_clean.ui.web.WebActivity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Register1Activity extends ToolBarActivity {

    @BindView(R.id.et_register_tel)
    EditText etRegisterTel;
    @BindView(R.id.iv_register_delete_tel)
    ImageView ivRegisterDeleteTel;
    @BindView(R.id.tv_register_get_code)
    TextView tvRegisterGetCode;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.btn_register_step1)
    Button btnRegisterStep1;

    /**
     * Set to false while the countdown runs. The watcher checks it so that typing during the
     * countdown does not re-enable the get-code button.
     */
    private boolean canListen = true;
    /**
     * Seconds left in the countdown. It is also read as the repeat count when startTimer runs, so
     * it must be back at 60 when a countdown ends.
     */
    private int mCurrTime = 60;
    /**
     * Taken from the successful SMS-code response and sent with the typed code to registerNLogin.
     */
    private String mGuid;
    /**
     * Holds only the countdown subscription; onDestroy cancels it so ticks stop updating views
     * after the screen is gone.
     */
    private Subscription mSubscription;
    /**
     * The number captured when get-code was tapped. The login request uses this value, not the
     * field's current text, so edits made after sending the code do not change the submitted
     * number.
     */
    private String mMobile;
    /**
     * Shared by both input fields. It re-reads both fields on every change, so the button states
     * do not depend on which field was edited last.
     */
    private TextWatcher etWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty phone field hides the clear icon and disables both buttons, whatever the
            // code field holds.
            if (TextUtils.isEmpty(etRegisterTel.getText())) {
                ivRegisterDeleteTel.setVisibility(View.GONE);
                tvRegisterGetCode.setEnabled(false);
                btnRegisterStep1.setEnabled(false);
                tvRegisterGetCode.setBackgroundResource(R.drawable.orange_btn_shape_off);
                btnRegisterStep1.setBackgroundResource(R.drawable.orange_btn_shape_off);
            } else {
                ivRegisterDeleteTel.setVisibility(View.VISIBLE);
                // Get-code is enabled only at exactly 11 characters and only when no countdown is
                // running. For example, with 30 seconds left, typing in the field leaves the
                // button off.
                if (canListen && etRegisterTel.length() == 11) {
                    tvRegisterGetCode.setEnabled(true);
                    tvRegisterGetCode.setBackgroundResource(R.drawable.orange_btn_shape_on);
                }
                // The step button is enabled only in this branch, so it needs a non-empty phone
                // field as well as a non-empty code field.
                if (!TextUtils.isEmpty(etRegisterCode.getText())) {
                    btnRegisterStep1.setEnabled(true);
                    btnRegisterStep1.setBackgroundResource(R.drawable.orange_btn_shape_on);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        ButterKnife.bind(this);
        disableSlideBack();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void initData() {
        etRegisterTel.addTextChangedListener(etWatcher);
        etRegisterCode.addTextChangedListener(etWatcher);
        // Both buttons start disabled, because the watcher does not run until the user types.
        tvRegisterGetCode.setEnabled(false);
        btnRegisterStep1.setEnabled(false);
    }

    private void startTimer() {
        // timer(1 s) repeated mCurrTime times gives one tick per second, handled on the main
        // thread. Starting from 60: the first tick shows 59, the 59th shows 1, and the 60th brings
        // the count to 0 and takes the else branch.
        mSubscription = Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeat(mCurrTime)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mCurrTime--;
                        if (mCurrTime > 0) {
                            canListen = false;
                            tvRegisterGetCode.setText(mCurrTime + "秒");
                            tvRegisterGetCode.setBackgroundResource(R.drawable.orange_btn_shape_off);
                            tvRegisterGetCode.setEnabled(false);
                        } else {
                            tvRegisterGetCode.setText("获取验证码");
                            tvRegisterGetCode.setBackgroundResource(R.drawable.orange_btn_shape_on);
                            tvRegisterGetCode.setEnabled(true);
                            // Resets the count so the next startTimer repeats 60 times again;
                            // canListen then lets the watcher control the button once more.
                            mCurrTime = 60;
                            canListen = true;
                        }
                    }
                });
    }

    private void httpSendSMSCode(String mobile) {
        showProgress();
        APIFactory.getApiInstance().sendSMSCode(mobile)
                .compose(RxHelper.<MobileCode>handleResult())
                .subscribe(new Subscriber<MobileCode>() {
                    @Override
                    public void onCompleted() {
                        // RxJava calls onCompleted after onNext, so the toast appears after the
                        // countdown has started and the guid is stored.
                        hideProgress();
                        MessageUtils.showShortToast(Register1Activity.this, "验证码发送成功，请注意查收");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(Register1Activity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(MobileCode mobileCode) {
                        // The countdown starts only on a successful response; onError just shows
                        // the message and leaves the button enabled.
                        startTimer();
                        mGuid = mobileCode.getGuid();
                    }
                });
    }

    private void httpRegisterNLogin(String mobile, String code) {
        showProgress();
        APIFactory.getApiInstance().registerNLogin(mobile, mGuid, code)
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        MessageUtils.showShortToast(Register1Activity.this, "已登录");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(Register1Activity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        // A null user leaves the screen open with no navigation; onCompleted still
                        // shows its toast.
                        if (user != null){
                            // The user is cached in AppHolder, and the access token and secret are
                            // written to preferences under Constants keys before flush.
                            AppHolder.getInstance().setUser(user);
                            Arad.preferences.putString(Constants.USER_TOKEN,user.getAccessToken());
                            Arad.preferences.putString(Constants.USER_SECRET,user.getAccessSecret());
                            Arad.preferences.flush();

                            if (JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.resumePush(getApplicationContext());
                            }

                            MobclickAgent.onProfileSignIn(user.getUser_id()); //统计

                            Arad.bus.post(new EventModel.LoginEvent(user));//通知更新界面状态

                            // Routing by register_step: 1 opens the deposit screen, 2 opens step
                            // three, 3 opens the logged-in user center. Any other value starts
                            // nothing, but finish below still closes this screen.
                            if (user.getRegister_step() == 1){

                                startActivity(Register2Activity.class);

                            }
                            else if (user.getRegister_step() == 2){

                                startActivity(Register3Activity.class);

                            }else if (user.getRegister_step() == 3){

                                startActivity(UserCenterAlreadyLoginActivity.class);

                            }

                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_register_delete_tel, R.id.tv_register_get_code, R.id.btn_register_step1, R.id.tv_register_pact})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_register_delete_tel:
                // Clearing the field fires the watcher, which hides this icon and disables both
                // buttons.
                etRegisterTel.setText("");
                break;
            case R.id.tv_register_get_code:
                mMobile=etRegisterTel.getText().toString();
                // The format check runs before showProgress, so an invalid number makes no network
                // call.
                if (!StringUtils.isPhoneFormat(mMobile)){
                    MessageUtils.showShortToast(this,"请输入有效的手机号");
                    return;
                }
                httpSendSMSCode(mMobile);
                break;
            // Sends mMobile from the last get-code tap and the guid from that code's response,
            // together with the typed code.
            case R.id.btn_register_step1:
                // The server checks the typed code against the one it sent by SMS.
                httpRegisterNLogin(mMobile, etRegisterCode.getText().toString());
                break;
            case R.id.tv_register_pact:
                // Opens the web screen, choosing its page by the Constants.FWTK value stored under
                // the "web" key.
                Bundle bundle = new Bundle();
                bundle.putInt("web", Constants.FWTK);
                startActivity(WebActivity.class, bundle);
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "手机验证";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        // The toolbar's left button shows a back icon and behaves like the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
