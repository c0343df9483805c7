/*
 * Shows the unlocking progress for one bike, then the success panel. onCreate sends the unlock
 * request for the IMEI passed in. On success, a 15-second countdown animates two progress bars,
 * and when it ends httpInquiryLock asks the server whether the trip started. A SuccessUnlock bus
 * event can trigger that check earlier. goToMain cancels the countdown, loads battery and range,
 * shows the success panel, and after two seconds or a button tap posts Unlock and closes.
 * progressOk decides whether onDestroy posts UserUnlockEsc to report an abandoned unlock.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.BikeInfo;
import com.norrolio.l4_clean.model.bean.UserUse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能: 开锁中界面
 */
public class UnlockingActivity extends ToolBarActivity {

    @BindView(R.id.pro_unlocking_hor)
    ProgressBar proUnlockingHor;
    @BindView(R.id.pro_unlocking_img)
    ProgressBar proUnlockingImg;
    @BindView(R.id.iv_unlocking)
    ImageView ivUnlocking;
    @BindView(R.id.tv_unlocking)
    TextView tvUnlocking;
    @BindView(R.id.rl_unlocking)
    RelativeLayout rlUnlocking;
    @BindView(R.id.rl_unlocksuc)
    RelativeLayout rlUnlocksuc;
    @BindView(R.id.btn_unlocksuc)
    Button btnUnlocksuc;

    @BindView(R.id.tv_bike_elec)
    TextView tvBikeElec;
    @BindView(R.id.tv_bike_mile)
    TextView tvBikeMile;

    /**
     * This flag is set true when the countdown ends or success is confirmed, and reset to false on
     * every failed check. onDestroy reads it to tell a finished unlock from an abandoned one.
     */
    private boolean progressOk = false; // 开锁环形进度是否结束

    private CountDownTimer mCountDownTimer; // 倒计时
    private CountDownTimer mCountDownTimer2; // 倒计时
    /**
     * Counts down once per countdown tick from 200; the bars show 200 minus this value.
     */
    private int mCurrTime = 200;

    private String mImei;
    private String type;
    /**
     * All requests go into one composite, so onDestroy cancels every pending call before its
     * callbacks can touch the unbound views.
     */
    private CompositeSubscription mRequests = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlocking);
        ButterKnife.bind(this);
        // The screen registers before the unlock request starts, so SuccessUnlock or NotUnlock
        // events that arrive during the countdown are received.
        Arad.bus.register(this);

        mImei = getIntent().getStringExtra("imei");

        httpUnlock(mImei);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
        mRequests.unsubscribe();
        if (mCountDownTimer != null) //销毁倒计时
            mCountDownTimer.cancel();
        if (mCountDownTimer2 != null) //销毁倒计时
            mCountDownTimer2.cancel();
        // When the screen closes before the unlock finishes or after a failed check, listeners are
        // told the user abandoned the unlock.
        if (!progressOk) { //强制退出界面,通知主界面
            Arad.bus.post(new EventModel.UserUnlockEsc());
        }
    }

    /**
     * 开锁处理
     */
    private void startTimer() {
        // A 15000 ms run with 75 ms ticks gives about 200 ticks, matching mCurrTime's start, so
        // the bars climb from 0 toward 200 over the run.
        mCountDownTimer = new CountDownTimer(15000, 75) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置进度条进度
                mCurrTime--;
                // For example, after 50 ticks mCurrTime is 150 and both bars are set to 50.
                proUnlockingHor.setProgress(200 - mCurrTime);
                proUnlockingImg.setProgress(200 - mCurrTime);
            }

            @Override
            public void onFinish() {
                //进度结束
                progressOk = true;
                // 倒计时结束后询问后台有没有开锁
                httpInquiryLock(true);
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 开锁成功后处理
     */
    private void startTimerSuc() {
        // Waits 2 s on the success panel, then posts Unlock and closes, the same as tapping the
        // success button; a second success starts the wait afresh instead of adding one.
        if (mCountDownTimer2 != null) mCountDownTimer2.cancel();
        mCountDownTimer2 = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // 延时取消
                Arad.bus.post(new EventModel.Unlock());
                finish();
            }
        };
        mCountDownTimer2.start();
    }

    /**
     * 操作开锁
     */
    private void httpUnlock(String imei) {
        showProgress();
        mRequests.add(APIFactory.getApiInstance()
                .unlock(imei)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<UserUse>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(UnlockingActivity.this, e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(UserUse userUse) {
                        hideProgress();
                        // The IMEI confirmed by the server replaces the one passed in. It is
                        // stored under "useImei" and is also the IMEI httpGetBikeInfo queries
                        // later.
                        mImei = userUse.getImei();
                        Arad.preferences.putString("useImei", mImei).flush();
                        startTimer(); // 开锁动画
                    }
                }));
    }

    /**
     * 询问是否开锁成功
     */
    private void httpInquiryLock(boolean isGo) {
        // The check passes null instead of the IMEI and judges success only by the returned trip's
        // id and status.
        mRequests.add(APIFactory.getApiInstance()
                .userUse(null)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<UserUse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Leaving after this failure makes onDestroy post UserUnlockEsc, even
                        // though the countdown had already set the flag to true.
                        progressOk = false; // not unlocked: leaving reports it abandoned
                        MessageUtils.showShortToast(UnlockingActivity.this, "开锁失败，请重新开锁");
                        finish();
                    }

                    @Override
                    public void onNext(UserUse userUse) {
                        // Success needs both a non-empty trip id and status "1". Either one
                        // missing counts as a failed unlock and closes the screen.
                        if (!TextUtils.isEmpty(userUse.getId()) && userUse.getStatus().equals("1")) {
                            // 开锁成功
                            // 保存开锁信息
                            Arad.preferences.putString("trip_id", userUse.getId())
                                    .putString("vehicle_no", userUse.getVehicle_no())
                                    .putString("unlock_lat", userUse.getUnlock_lat())
                                    .putString("unlock_lng", userUse.getUnlock_lng())
                                    .flush();

                            // Success is shown only when isGo is true; with false, the trip
                            // details are still saved but the screen stays as it is.
                            if (isGo == true) goToMain(); //开锁成功，前往主界面
                        } else {
                            progressOk = false;
                            MessageUtils.showShortToast(UnlockingActivity.this, "开锁失败，请重新开锁");
                            finish();
                        }
                    }
                }));
    }

    /**
     * 询问车辆电量与里程
     */
    private void httpGetBikeInfo() {
        showProgress();
        mRequests.add(APIFactory.getApiInstance()
                .getBikeInfo(mImei)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<BikeInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(UnlockingActivity.this, e.getMessage());
                        tvBikeElec.setText("50%");
                        tvBikeMile.setText("25km");
                    }

                    @Override
                    public void onNext(BikeInfo bike) {
                        Log.i("httpGetBikeInfo", bike.toString());
                        hideProgress();
                        // A battery reading of 0, like a failed request, shows the fixed values
                        // 50% and 25km.
                        if (bike.getBattery2() == 0) {
                            tvBikeElec.setText("50%");
                            tvBikeMile.setText("25km");
                        } else {
                            tvBikeElec.setText(bike.getBattery2() + "%");
                            // Range is half the battery percentage in whole kilometres: 80 shows
                            // "80%" and "40km", and 35 shows "17km" because of integer division.
                            tvBikeMile.setText(bike.getBattery2() * 50 / 100 + "km");
                        }
                    }
                }));
    }

    /**
     * 前往主界面
     */
    private void goToMain() {
        // Stopping the countdown matters when a SuccessUnlock event confirms early; otherwise
        // onFinish would run a second inquiry and call goToMain again.
        if (mCountDownTimer != null) //销毁倒计时
            mCountDownTimer.cancel();

        httpGetBikeInfo();

        // The flag is set before the success panel appears, so closing from here on never reports
        // an abandoned unlock.
        progressOk = true;
        rlUnlocking.setVisibility(View.GONE);
        rlUnlocksuc.setVisibility(View.VISIBLE);
        // The toolbar back button is hidden, and onKeyDown already blocks the hardware back key,
        // so the success panel closes only through the timer or the button.
        getmLeftButton().setVisibility(View.GONE);
        getmTitle().setText("开锁成功");
        startTimerSuc();
    }

    @OnClick({R.id.btn_unlocksuc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_unlocksuc:
                // Does the same as the success timer's onFinish; if the timer fires later, its own
                // finish call has no new effect on the closing screen.
                Arad.bus.post(new EventModel.Unlock());
                finish();
                break;
        }
    }

    /**
     * Lets a push-style success notice confirm the unlock with the server without waiting for the
     * 15-second countdown to end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.SuccessUnlock event) {
        // 开锁成功
        httpInquiryLock(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.NotUnlock event) {
        // 开锁失败
        MessageUtils.showShortToast(UnlockingActivity.this, "开锁失败，请重新开锁");
        finish();

    }

    @Override
    public String setupToolBarTitle() {
        return "开锁中";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed for the whole life of the screen, so the unlock can only end through a
        // result, a failure or the success button.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //过滤掉返回按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
