/*
 * Returns a bike and then shows the ride result. onCreate sends the trip id, wall and stake from
 * the intent to the return request. The returned UserUse is kept, its trip id and lock and unlock
 * coordinates are written to preferences, and a ReturnVehicleSucAfter event is posted. The screen
 * fills in only when an UploadTrip event arrives. initData then loads share content and the user
 * balance, derives distance, paitan and haoneng from the stored "tolDistance", and posts them
 * followed by the route points. Picking an item in the share dialog sends the loaded content
 * through ShareUtil.
 */
package com.norrolio.l4_clean.ui.cycling;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l2_shareutil.ShareUtil;
import com.norrolio.l2_shareutil.share.ShareListener;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.Share;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.model.bean.UserUse;
import com.norrolio.l4_clean.support.dialog.ShareDialogFragment;
import com.norrolio.l4_clean.ui.user.info.MoneyDetailsActivity;
import com.norrolio.l4_clean.ui.user.info.UserTripDetail;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class CyclingResultActivity extends ToolBarActivity implements ShareDialogFragment.Listener {

    @BindView(R.id.tv_cycling_result_money)
    TextView tvCyclingResultMoney;
    @BindView(R.id.tv_cycling_result_time)
    TextView tvCyclingResultTime;
    @BindView(R.id.tv_cycling_result_over)
    TextView tvCyclingResultOver;
    @BindView(R.id.ll_cycling_result_money)
    LinearLayout llCyclingResultMoney;
    @BindView(R.id.ll_cycling_result_details)
    LinearLayout llCyclingResultDetails;
    @BindView(R.id.ll_cycling_result_share)
    LinearLayout llCyclingResultShare;

    /**
     * Trip id from the intent. It is sent by the return, consume and trip-data requests and passed
     * to the details screen.
     */
    private String mTripId;
    private String wall;
    private String stake;
    /**
     * Set only in backBike's onNext; onEvent hands it to initData, so it is null until the return
     * request has succeeded.
     */
    private UserUse mUserUse;
    /**
     * mTitle, mContent, mPic and mUrl are filled by httpShare. They stay null until that request
     * returns and are passed unchanged to ShareUtil.
     */
    private String mTitle;
    private String mContent;
    private String mPic;
    private String mUrl;

    /**
     * These four strings are computed in initData and then sent by both upload requests.
     */
    private String mTime;
    private String mDistance;
    private String mPaitan;
    private String mHaoneng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_result);
        ButterKnife.bind(this);
        // Registered for the UploadTrip event that starts initData, until onDestroy.
        Arad.bus.register(this);

        disableSlideBack();// 禁用右滑返回功能

        mTripId = getIntent().getStringExtra("id");
        wall = getIntent().getStringExtra("wall");
        stake = getIntent().getStringExtra("stake");
        backBike(mTripId, wall, stake);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
    }

    private void initData(UserUse userUse) {
        httpShare();
        tvCyclingResultMoney.setText(userUse.getAmount());
        // getTotal_time is parsed as an integer and divided by 60 with integer division, so "125"
        // shows as "2分钟". A non-numeric value throws NumberFormatException.
        tvCyclingResultTime.setText(Integer.parseInt(userUse.getTotal_time()) / 60 + "分钟");
        httpUser(Arad.preferences.getString(Constants.USER_TOKEN), Arad.preferences.getString(Constants.USER_SECRET));
        // 计算提交路线信息给服务器
        int time = Integer.parseInt(userUse.getTotal_time()) / 60;
        mTime = time + "";
        // Worked example: a tolDistance of "5000" with time 20 gives mDistance "5.00", mPaitan 5 ×
        // 0.216 = "1.08" and mHaoneng 20 × 5000 × 0.0004 = "40.00". Without a stored distance all
        // three are sent as "0.0".
        if (!TextUtils.isEmpty(Arad.preferences.getString("tolDistance"))) {
            mDistance = Arad.preferences.getString("tolDistance");
            // tolDistance has to be an integer string, because parseInt throws on a decimal value.
            int distance = Integer.parseInt(mDistance);
            mDistance = String.format("%.2f", (double) distance / 1000);

            mPaitan = String.format("%.2f", (double) distance / 1000 * 0.216);
            mHaoneng = String.format("%.2f", time * distance * 0.0004);
        } else {
            mDistance = "0.0";
            mPaitan = "0.0";
            mHaoneng = "0.0";
        }
        // The progress shown inside httpPostData stays up until httpTripData finishes either way.
        httpPostData(mTripId, mDistance, mPaitan, mHaoneng);
    }

    private void saveInfo(UserUse userUse) {
        Arad.preferences
                .putString("trip_id", userUse.getId())// 当前骑行的脚印id
                .putString("unlock_lat", TextUtils.isEmpty(userUse.getUnlock_lat()) ? "0.0" : userUse.getUnlock_lat())
                .putString("unlock_lng", TextUtils.isEmpty(userUse.getUnlock_lng()) ? "0.0" : userUse.getUnlock_lng())
                .putString("locked_lat", TextUtils.isEmpty(userUse.getLocked_lat()) ? "0.0" : userUse.getLocked_lat())// 锁车经度+纬度
                .putString("locked_lng", TextUtils.isEmpty(userUse.getLocked_lng()) ? "0.0" : userUse.getLocked_lng())
                .flush();

        // Posted after flush, so listeners reading these preferences find the new values.
        Arad.bus.post(new EventModel.ReturnVehicleSucAfter());
    }

    /**
     * 上传骑行数据成功
     *
     * @param uploadTrip 上传骑行数据成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.UploadTrip uploadTrip) {
        initData(mUserUse);
    }

    /**
     * 还车
     */
    private void backBike(String trip_id, String wall, String stake) {
        showProgress();
        APIFactory.getApiInstance()
                .backBike(trip_id, wall.equals("") ? null : wall, !stake.equals("") ? stake : null)
                .compose(RxHelper.<UserUse>handleResult())
                .subscribe(new Subscriber<UserUse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure saveInfo is not called, so no ReturnVehicleSucAfter event is
                        // posted and the result views keep their layout defaults.
                        hideProgress();
                        MessageUtils.showShortToast(CyclingResultActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserUse userUse) {
                        hideProgress();

                        // Stored before saveInfo posts ReturnVehicleSucAfter, so mUserUse is
                        // already set for anything that reacts to that event.
                        mUserUse = userUse;
                        Log.i("backBike >>>>>>", userUse.toString());
                        saveInfo(userUse);
                    }
                });
    }

    private void httpUser(String token, String secret) {
        APIFactory.getApiInstance()
                .userInfo(token, secret)
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(CyclingResultActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        // Updates the shared AppHolder user with the fresh data, then shows that
                        // user's money as the remaining balance.
                        AppHolder.getInstance().user = user;
                        tvCyclingResultOver.setText("余额" + user.getMoney() + "元");
                    }
                });
    }

    private void httpPostData(String id, String juli, String paitan, String haoneng) {
        showProgress();
        APIFactory.getApiInstance().userConsume(id, juli, paitan, haoneng)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Trip data is sent whether the consume request succeeded or failed.
                        // route_info is the raw "routePoint" preference string.
                        httpTripData(mTripId, Arad.preferences.getString("routePoint"), mDistance, mPaitan, mHaoneng);
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpTripData(mTripId, Arad.preferences.getString("routePoint"), mDistance, mPaitan, mHaoneng);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void httpTripData(String id, String route_info, String juli, String paitan, String haoneng) {
        APIFactory.getApiInstance().postTripData(id, route_info, juli, paitan, haoneng)
                .compose(RxHelper.handleResult())// 无论接口调用成功与否都会调用hideProgress()方法
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void httpShare() {
        // Errors are ignored here, so if the request fails the share fields stay null.
        APIFactory.getApiInstance().share()
                .compose(RxHelper.<Share>handleResult())
                .subscribe(new Subscriber<Share>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Share share) {
                        mTitle = share.getTitle();
                        mContent = share.getDesc();
                        mPic = share.getPic();
                        mUrl = share.getLinkurl();
                    }
                });
    }

    @OnClick({R.id.ll_cycling_result_money, R.id.ll_cycling_result_details, R.id.ll_cycling_result_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cycling_result_money:
                startActivity(MoneyDetailsActivity.class);
                break;
            case R.id.ll_cycling_result_details:
                Bundle bundle = new Bundle();
                // The details screen receives the trip id under the key "tripId".
                bundle.putString("tripId", mTripId);
                startActivity(UserTripDetail.class, bundle);
                break;
            case R.id.ll_cycling_result_share:
                ShareDialogFragment.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Every outcome hides the progress shown in onItemClicked; only success and failure also show
     * a toast.
     */
    ShareListener shareListener = new ShareListener() {
        @Override
        public void shareSuccess() {
            hideProgress();
            Toast.makeText(CyclingResultActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareFailure(Exception e) {
            hideProgress();
            Toast.makeText(CyclingResultActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void shareCancel() {
            hideProgress();
        }
    };

    @Override
    public void onItemClicked(int position) {
        // Dialog positions 0 to 3 map to the platform codes 3, 1, 4 and 2 taken by
        // ShareUtil.shareMedia. Any other position does nothing and shows no progress.
        switch (position) {
            case 0:
                showProgress();
                ShareUtil.shareMedia(this, 3, mTitle, mContent, mUrl, mPic, shareListener);
                break;
            case 1:
                showProgress();
                ShareUtil.shareMedia(this, 1, mTitle, mContent, mUrl, mPic, shareListener);
                break;
            case 2:
                showProgress();
                ShareUtil.shareMedia(this, 4, mTitle, mContent, mUrl, mPic, shareListener);
                break;
            case 3:
                showProgress();
                ShareUtil.shareMedia(this, 2, mTitle, mContent, mUrl, mPic, shareListener);
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "骑行结果";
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
