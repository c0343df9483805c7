/*
 * Runs the main map screen of a bike-rental client: it hosts a MapFragment and switches the screen
 * between an idle state, a reserved bike, a ride in progress and a temporarily stopped ride. The
 * flags isReserve, isUseBike, isUseStop and lockState, together with the preference keys
 * "trip_id", "useImei" and "vehicle_no", carry that state between server callbacks and event-bus
 * handlers. On start it asks the server whether a ride is under way; otherwise it loads nearby
 * bikes. A scan leads to an Unlock event that starts the ride timers. Ending a ride goes lock
 * query, then parking dialog, then either the result screen or a temporary stop, and a
 * ReturnVehicleSucAfter event resets everything. It also checks for a newer build and downloads it
 * with a progress notification.
 */
package com.norrolio.l4_clean.ui.main;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.ActivityInfo;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.BikeInfo;
import com.norrolio.l4_clean.model.bean.ConfigInfo;
import com.norrolio.l4_clean.model.bean.FenceParking;
import com.norrolio.l4_clean.model.bean.ReserveBike;
import com.norrolio.l4_clean.model.bean.RouteSavePoi;
import com.norrolio.l4_clean.model.bean.UseBikeMoney;
import com.norrolio.l4_clean.model.bean.UserNotLoginHelp;
import com.norrolio.l4_clean.model.bean.UserReserve;
import com.norrolio.l4_clean.model.bean.UserUse;
import com.norrolio.l4_clean.model.bean.Version;
import com.norrolio.l4_clean.mvp.contract.MainContract;
import com.norrolio.l4_clean.mvp.model.MainModelImpl;
import com.norrolio.l4_clean.mvp.presenter.MainPresenterImpl;
import com.norrolio.l4_clean.support.dialog.HelpDialog;
import com.norrolio.l4_clean.support.dialog.HelpViewPagerDialog;
import com.norrolio.l4_clean.support.dialog.MainTipDialog;
import com.norrolio.l4_clean.support.dialog.MainUseTipDialog;
import com.norrolio.l4_clean.ui.cycling.CyclingResultActivity;
import com.norrolio.l4_clean.ui.register.Register1Activity;
import com.norrolio.l4_clean.ui.register.Register2Activity;
import com.norrolio.l4_clean.ui.register.Register3Activity;
import com.norrolio.l4_clean.ui.search.SearchActivity;
import com.norrolio.l4_clean.ui.unlock.ScanUnlockActivity;
import com.norrolio.l4_clean.ui.user.UserCenterAlreadyLoginActivity;
import com.norrolio.l4_clean.ui.user.UserCenterNotLoginActivity;
import com.norrolio.l4_clean.ui.user.info.UserMessageActivity;
import com.norrolio.l4_clean.ui.web.H5Activity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.FormatUtil;
import com.norrolio.l4_clean.util.InterFaceUtil;
import com.norrolio.l4_clean.util.LoginUtil;
import com.norrolio.l4_clean.util.Constants;
import com.norrolio.l4_clean.constant.IntentConst;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.litesuits.orm.LiteOrm;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

public class MainActivity extends ToolBarActivity<MainPresenterImpl, MainModelImpl> implements MapFragment.OnFragmentInteractionListener, MainContract.View, InterFaceUtil {
    @BindView(R.id.btn_help)
    ImageView btnHelp;//帮助按钮
    @BindView(R.id.rl_main_opertip)
    RelativeLayout rlMainTip; //运营tip
    @BindView(R.id.rl_main_help)
    RelativeLayout tvMainHelp;
    @BindView(R.id.btn_location)
    ImageView btnLocation;//定位按钮
    @BindView(R.id.rl_main_scan)
    RelativeLayout btnScan;//扫码开锁
    @BindView(R.id.btn_main_bike_reserve)
    Button btnMainBikeReserve; //预约用车按钮

    //用车布局
    @BindView(R.id.ll_main_use)
    LinearLayout llMainUse;
    @BindView(R.id.btn_mua_stop_cyc)
    Button btnMainMuaStopCyc; //结束用车按钮
    @BindView(R.id.btn_continue_to_use)
    Button btnContinueToUse; //继续用车按钮
    @BindView(R.id.btn_location_use)
    ImageView btnLocationUse;//定位按钮
    @BindView(R.id.btn_help_use)
    ImageView btnHelpUse;//帮助按钮

    //车辆信息布局
    @BindView(R.id.ll_bicycle_info)
    LinearLayout mLlBicycleInfo;
    //车辆地址
    @BindView(R.id.txt_bicycle_address)
    TextView txtBicycleAddress;
    //预约布局
    @BindView(R.id.ll_main_reserve)
    LinearLayout llMainReserve;

    @BindView(R.id.tv_main_bike_money)
    TextView tvMainBikeMoney;//车辆费用
    @BindView(R.id.tv_main_bike_time)
    TextView tvMainBikeTime;//车辆时间
    @BindView(R.id.tv_main_bike_distance)
    TextView tvMainBikeDistance;//车辆距离


    //运营tip
    @BindView(R.id.textView_tip)
    TextView tvMainTip;

    @BindView(R.id.tv_main_reserve_time)
    TextView tvMainReserveTime;//预约计时时间
    @BindView(R.id.tv_main_reserve_poi)
    TextView tvMainReservePoi;//预约车辆位置
    @BindView(R.id.tv_main_reserve_imei)
    TextView tvMainReserveImei;//预约车辆的id

    @BindView(R.id.tv_main_use_money)
    TextView tvMainUseMoney;  //用车界面费用
    @BindView(R.id.tv_main_use_fire)
    TextView tvMainUseFire;  //用车界面卡路里
    @BindView(R.id.tv_main_use_time)
    TextView tvMainUseTime;//用车时间
    @BindView(R.id.tv_main_use_distance)
    TextView tvMainUseDistance;//用车距离
    @BindView(R.id.tv_main_use_imei)
    TextView tvMainUseImei;//车辆id
    @BindView(R.id.tv_main_use_1)
    TextView tvMainUse1; //临时停车,用车中.

    /**
     * Counts down the remaining reservation time; created by reserveTimer and cancelled on cancel,
     * unlock or destroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Fires once per second during a ride to refresh time, distance and calories on the UI thread
     * through task.
     */
    private Timer mTimer;
    /**
     * Fires once a minute during a ride to re-query the running fare for the stored trip id.
     */
    private Timer mMonyTimer;//金额计算定时器
    /**
     * Reservation expiry as returned by the server, in seconds; reserve code multiplies it by 1000
     * to compare with the millisecond clock.
     */
    private long endTime;
    /**
     * Seconds left on the reservation, derived from endTime minus the current time and used as the
     * CountDownTimer length.
     */
    private int reserveCurrTime;
    private double unlock_lat;
    private double unlock_lng;

    RxPermissions mRxPermissions;//权限申请工具

    ReserveBike mReserveBike;
    UserReserve mUserReserve;
    MapFragment mapFragment; //地图fragment

    /**
     * Window in milliseconds within which a second back press exits the app; touchTime holds the
     * time of the previous press.
     */
    private long waitTime = 2000;
    private long touchTime = 0;

    /**
     * updateservice, updateFilePath and updatefile are set only when the user accepts the update
     * dialog, before the download and notification code reads them.
     */
    private String updateservice;// 下载路径
    private String updateFilePath; //安装位置
    private File updatefile;// 最终文件位置
    /**
     * Built by initNotification; onLoading updates its progress views and reposts it under id 0,
     * the same id cancelled on success or failure.
     */
    private Notification mNotification;

    private NotificationManager nm;
    private MainUseTipDialog parkingdialog;
    private MainUseTipDialog ustStopDialog;//临时停车dialog
    /**
     * Minutes ridden, recomputed on each tick from firstTime plus any minutes carried over in
     * useRestartTime.
     */
    private int usedTime = 0;
    /**
     * Wall-clock millis of the first ride tick, 0 meaning not started; returnVehicleSucAfter sets
     * it back to 0 so the next ride counts from zero.
     */
    private long firstTime = 0;
    private String H5Titel; //h5页面title
    private String H5Url; //h5页面url


    /**
     * Runs on the UI thread once per ride tick. Example: 150 s after firstTime, (150000 / 1000) /
     * 60 gives 2 minutes; with 500 m travelled the calorie field shows 2 * 500 * 0.4 = 400. The
     * timer thread sets firstTime before posting, so the first branch here normally only matters
     * if task runs on its own.
     */
    private Runnable task = new Runnable() {
        public void run() {
            if (firstTime == 0) {
                firstTime = System.currentTimeMillis();
            } else {
                long currTime = System.currentTimeMillis();
                // Integer division truncates twice: the seconds first, then to whole minutes, so
                // 119 s still shows 1.
                usedTime = (int) ((currTime - firstTime) / 1000) / 60;
                // Adds the minutes already ridden before this screen was created, as computed by
                // httpUserUse from the server unlock time.
                if (useRestartTime != 0) usedTime += useRestartTime;
                int tolDistance = (int) mapFragment.mDistance;
                tvMainUseDistance.setText(tolDistance + "");
                tvMainUseTime.setText(usedTime + "");
                tvMainUseFire.setText((int) (usedTime * tolDistance * 0.4) + "");
            }
        }
    };

    /**
     * These four flags describe the current ride state; they are set by the server callbacks and
     * bus events below and cleared by returnVehicleSucAfter.
     */
    boolean isReserve = false;//默认未预约，预约完成为true
    boolean isUseBike = false; //默认未用车，用车中为true
    boolean isUseStop = false; //是否临时停车
    boolean isEsc = false; //是否退出预约


    /**
     * Whole minutes ridden before the timers were started here, taken from the server unlock time
     * when a ride is resumed; 0 for a fresh unlock.
     */
    private int useRestartTime = 0;
    /**
     * True when the last lock query matched the unlocked status; while true, showParkingDialog
     * only shows a toast and does not offer ending the ride.
     */
    boolean lockState = false;

    /**
     * Fence polygons and parking stakes for the ride's bike; httpFenceParking replaces both lists
     * and goToCyCling checks whether they are empty.
     */
    List<FenceParking.wall> walls = new ArrayList<>();
    List<FenceParking.stake> stakes = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any method below touches the bound views, and RxPermissions
        // is created before any scan can ask for the camera.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        disableSlideBack();
        mRxPermissions = new RxPermissions(this);
        openGPS();
        // The version check, activity banner and tip list are fired independently; their callbacks
        // only touch the views bound above.
        httpCheckVersion();
        httpGetActivityInfo();
        httpGetTipData();

        mapFragment = MapFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The map fragment is added asynchronously by the commit, while the callbacks below read
        // its fields such as mLng and mLat once server replies arrive.
        fragmentManager.beginTransaction().add(R.id.map_container, mapFragment, "map").commit();

        // A logged-in user sees the activity banner, a guest sees the login help bar; see
        // topHelpButtonAnim.
        if (LoginUtil.isLogin()) {
            topHelpButtonAnim(true);
        } else {
            topHelpButtonAnim(false);
        }
        // Asks the server whether a ride is in progress; its error path falls back to loading
        // nearby bikes.
        httpUserUse();
        // Registered last, so the @Subscribe handlers below only run once views and the map
        // fragment reference exist.
        Arad.bus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared app holder and stops all three timers so none keeps posting to this
        // finished activity.
        AppHolder.getInstance().reset();
        Arad.bus.unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mMonyTimer != null) {
            mMonyTimer.cancel();
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Returns the live list reference, not a copy; httpFenceParking swaps in the server's list,
     * which can make this return null.
     */
    public List<FenceParking.wall> getWalls() {
        return walls;
    }

    public List<FenceParking.stake> getStakes() {
        return stakes;
    }

    /**
     * Asks for the camera permission and, if granted, opens the scan-to-unlock screen with key
     * Constants.MAIN. Both denial branches show the same toast asking the user to enable the
     * permission in settings.
     */
    private void setCamera() {
        mRxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                if (permission.granted) {
                    //权限获取成功，进入扫码开锁
                    isEsc = false; // a new unlock attempt
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", Constants.MAIN);
                    startActivity(ScanUnlockActivity.class, bundle);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    MessageUtils.showShortToast(MainActivity.this, "获取相机权限失败，请到设置-应用-权限管理中，开启相机权限");
                } else {
                    MessageUtils.showShortToast(MainActivity.this, "获取相机权限失败，请到设置-应用-权限管理中，开启相机权限");
                }
            }
        });
    }

    /**
     * Makes the bike-info panel visible, then fades it in while sliding it down from one panel
     * height above. If the panel has never been laid out, getHeight returns 0 and only the fade
     * shows.
     */
    protected void showBicycleInfo() {
        mLlBicycleInfo.setVisibility(View.VISIBLE);
        int height = mLlBicycleInfo.getHeight();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlBicycleInfo, View.ALPHA, 0f, 1f);
        ObjectAnimator transY = ObjectAnimator.ofFloat(mLlBicycleInfo, View.TRANSLATION_Y, -height, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, transY);
        animatorSet.setDuration(300).start();
    }

    protected void hideBicycleInfo() {
        // Animates only while the panel's Y is not negative; the upward slide moves it by minus
        // its height, so a repeated hide can skip when that puts Y below 0.
        if (mLlBicycleInfo.getY() >= 0) {
            int height = mLlBicycleInfo.getHeight();
            //隐藏车辆布局anim
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mLlBicycleInfo, View.ALPHA, 1f, 0f);
            ObjectAnimator transY = ObjectAnimator.ofFloat(mLlBicycleInfo, View.TRANSLATION_Y, 0, -height);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, transY);
            animatorSet.setDuration(300).start();
        }
    }

    /**
     * Shows the reservation panel with the same fade-and-slide-down animation as the bike-info
     * panel.
     */
    protected void showBicycleReserve() {
        llMainReserve.setVisibility(View.VISIBLE);
        int height = llMainReserve.getHeight();
        //显示预约布局anim
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llMainReserve, View.ALPHA, 0f, 1f);
        ObjectAnimator transY = ObjectAnimator.ofFloat(llMainReserve, View.TRANSLATION_Y, -height, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, transY);
        animatorSet.setDuration(300).start();
    }

    /**
     * Same guard and upward slide as hideBicycleInfo, applied to the reservation panel.
     */
    protected void hideBicycleReserve() {
        if (llMainReserve.getY() >= 0) {
            int height = llMainReserve.getHeight();
            //隐藏预约布局anim
            ObjectAnimator alpha = ObjectAnimator.ofFloat(llMainReserve, View.ALPHA, 1f, 0f);
            ObjectAnimator transY = ObjectAnimator.ofFloat(llMainReserve, View.TRANSLATION_Y, 0, -height);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, transY);
            animatorSet.setDuration(300).start();
        }
    }

    /**
     * Switches to the riding layout: the ride panel's own locate and help buttons replace the idle
     * ones, and the panel slides up from one height below while fading in.
     */
    protected void showBicycleUse() {
        llMainUse.setVisibility(View.VISIBLE);
        btnLocation.setVisibility(View.GONE);
        btnHelp.setVisibility(View.GONE);
        btnLocationUse.setVisibility(View.VISIBLE);
        btnHelpUse.setVisibility(View.VISIBLE);
        int height = llMainUse.getHeight();
        //显示用车布局anim
        ObjectAnimator alpha = ObjectAnimator.ofFloat(llMainUse, View.ALPHA, 0f, 1f);
        ObjectAnimator transY = ObjectAnimator.ofFloat(llMainUse, View.TRANSLATION_Y, height, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alpha, transY);
        animatorSet.setDuration(300).start();
    }

    /**
     * Restores the idle locate and help buttons and slides the ride panel down by its height while
     * fading it out, only when its Y is not negative.
     */
    protected void hideBicycleUse() {
        if (llMainUse.getY() >= 0) {
            btnLocation.setVisibility(View.VISIBLE);
            btnHelp.setVisibility(View.VISIBLE);
            btnLocationUse.setVisibility(View.GONE);
            btnHelpUse.setVisibility(View.GONE);
            int height = llMainUse.getHeight();
            //隐藏用车布局anim
            ObjectAnimator alpha = ObjectAnimator.ofFloat(llMainUse, View.ALPHA, 1f, 0f);
            ObjectAnimator transY = ObjectAnimator.ofFloat(llMainUse, View.TRANSLATION_Y, 0, height);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, transY);
            animatorSet.setDuration(300).start();
        }
    }

    /**
     * Removes any earlier fragment tagged "dialog" and commits that removal before showing a new
     * HelpDialog under the same tag, so repeated taps do not stack copies.
     */
    private void showHelpDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();

        HelpDialog dialogFragment = new HelpDialog(this);
        dialogFragment.show(fm, "dialog");
    }

    /**
     * Same remove-then-show pattern as showHelpDialog, using the tag "pageDialog" for the paged
     * help shown to guests.
     */
    private void showHelpPageDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("pageDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();

        HelpViewPagerDialog dialogFragment = new HelpViewPagerDialog();
        dialogFragment.show(fm, "pageDialog");
    }

    /**
     * Shows the tip dialog under "tipdialog" after removing any earlier one, then hands it the
     * server's tip list.
     */
    private void showMainTipDialog(FragmentManager fm, List<UserNotLoginHelp> list) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("tipdialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();
        MainTipDialog dialogFragment = new MainTipDialog();
        dialogFragment.show(fm, "tipdialog");
        dialogFragment.setMainTipDialog(list);
    }

    /**
     * Builds the end-of-ride dialog from where lockLatLng lies. Inside both fence and parking
     * area: end the ride or stop temporarily. Outside the fence: warning with the ¥100 fee text.
     * Inside the fence but outside every parking area: warning with the ¥10 fee text. The three
     * conditions cover every combination, so each path sets both buttons. In every case the right
     * button calls httpBikeStop with the stored trip id, and the left button opens the result
     * screen with the matching fence and parking flags.
     */
    private void showParkingDialog(FragmentManager fm, boolean isCancel, LatLng lockLatLng) {
        if (lockState) {
            MessageUtils.showLongToast(MainActivity.this, "亲 请先关闭车辆上的电源并且下拨锁按钮 才可结束用车哟^_^");
        } else {
            int ivTitleId = 0;
            String tvTitle = null;
            String tvMessage = null;
            String btnLeftText = null;
            String btnRightText = null;
            View.OnClickListener btnLeftClick = null;
            View.OnClickListener btnRightClick = null;


            // The fence test and the parking-area test are each re-evaluated in the later else-if
            // branches, so one call can query the map fragment up to four times.
            if (mapFragment.isBikeInFence(lockLatLng) && mapFragment.isBikeInParkingArea(lockLatLng)) {
                ivTitleId = 0;
                tvTitle = "请选择";
                btnLeftText = "结束用车";
                btnRightText = "临时停车";
                // Relabels the ride panel's continue button to match the choice offered here, so
                // the label stays after the dialog closes.
                btnContinueToUse.setText("继续用车");
                btnLeftClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        goToCyCling(true, true);
                    }
                };
                btnRightClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        httpBikeStop(Arad.preferences.getString("trip_id"));
                    }
                };
            } else if (!mapFragment.isBikeInFence(lockLatLng)) {
                //车在电子围栏外
                ivTitleId = R.drawable.icon_warning_round;
                tvTitle = "您未在电子围栏内";
                tvMessage = "请查看地图最近的uma虚拟停车点前往还车。否则就地还车将扣取¥100调度费。";
                btnLeftText = "我就要还车";
                btnRightText = "临时停车/前往还车点";
                btnContinueToUse.setText("继续用车/前往还车点");
                btnLeftClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        goToCyCling(false, false);
                    }
                };
                btnRightClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        httpBikeStop(Arad.preferences.getString("trip_id"));
                    }
                };
            } else if (!mapFragment.isBikeInParkingArea(lockLatLng)) {
                //车在电子围栏内但是不在虚拟停车点
                ivTitleId = R.drawable.icon_warning_round;
                tvTitle = "您未在停车范围内";
                tvMessage = "请查看地图最近的uma虚拟停车点前往还车。否则就地还车将扣取¥10调度费。";
                btnLeftText = "我就要还车";
                btnRightText = "临时停车/前往还车点";
                btnContinueToUse.setText("继续用车/前往还车点");
                btnLeftClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        goToCyCling(true, false);
                    }
                };
                btnRightClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingdialog != null) {
                            parkingdialog.dismiss();
                        }
                        httpBikeStop(Arad.preferences.getString("trip_id"));
                    }
                };

            }

            // Same remove-then-show pattern as the other dialogs; parkingdialog is kept so the
            // button handlers above can dismiss it.
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("parkingDialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            ft.commit();
            // Create and show the dialog.
            parkingdialog = new MainUseTipDialog(this, ivTitleId, tvTitle, tvMessage, btnLeftText, btnRightText, btnLeftClick, btnRightClick);
            parkingdialog.show(fm, "parkingDialog");
        }
    }

    /**
     * Opens the ride result screen for the stored "trip_id" and clears activities above it in the
     * task. The "wall" and "stake" extras are empty strings when no fence or parking stakes were
     * loaded, and "1" or "0" otherwise. Example: walls loaded, no stakes, called with (true,
     * false) sends wall "1" and stake "".
     */
    private void goToCyCling(boolean isInFance, boolean isInParking) {
        String tripId = Arad.preferences.getString("tripId");
        Intent intent = new Intent(this, CyclingResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id", Arad.preferences.getString("trip_id"));
        // A null list fails the first test and falls through to the flag branch, so only an empty
        // list produces "".
        if (getWalls() != null && getWalls().size() == 0) {
            intent.putExtra("wall", "");
        } else {
            intent.putExtra("wall", isInFance ? "1" : "0");
        }
        if (getStakes() != null && getStakes().size() == 0) {
            intent.putExtra("stake", "");
        } else {
            intent.putExtra("stake", isInParking ? "1" : "0");
        }
        startActivity(intent);
    }

    /**
     * Starts both ride timers. The one-second timer runs on a background thread and so posts task
     * to the UI thread. The one-minute fare query starts immediately and skips ticks while no trip
     * id is stored.
     */
    private void timerForUse() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (firstTime == 0) {
                    firstTime = System.currentTimeMillis();
                }
                runOnUiThread(task);
            }
        }, 0, 1000);

        mMonyTimer = new Timer();
        mMonyTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String id = Arad.preferences.getString("trip_id");
                if (!TextUtils.isEmpty(id)) {
                    httpGetMoney(id);
                }
            }
        }, 0, 60000);
    }


    private void reserveTimer() {
        // Ticks once per second over reserveCurrTime seconds. Example: an expiry 900 s ahead gives
        // a 900000 ms countdown whose first tick shows about 15:00 via formatDate2MS.
        mCountDownTimer = new CountDownTimer(reserveCurrTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvMainReserveTime.setText(FormatUtil.formatDate2MS((int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                mapFragment.isFirstClick = true;
                tvMainReserveTime.setText("");
                if (mReserveBike != null) {
                    httpCancleReserve(mReserveBike.getId());
                } else if (mUserReserve != null) {
                    httpCancleReserve(mUserReserve.getId());
                }
                MessageUtils.showLongToast(MainActivity.this, "您的预约超时，请重新预约");

            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void showAroundBike(List<Bike> list) {
        List<LatLng> latLngList = new ArrayList<>();
        List<Bike> bikes = new ArrayList<>();
        for (Bike bike : list) {
            latLngList.add(new LatLng(bike.getLatitude(), bike.getLongitude()));
            bikes.add(bike);
        }
        mapFragment.clearAllBikes();
        mapFragment.addMarkers(latLngList, bikes);
    }

    @Override
    public void showNoAroundBike() {
        mapFragment.setNoBikes();
    }

    @Override
    public void clearAroundBike() {
        mapFragment.clearAllBikes();
    }

    @Override
    public void setConfig(ConfigInfo config) {
        tvMainBikeMoney.setText(config.getCar_amount()); //用户起步费用
    }


    @Override
    public void topHelpButtonAnim(boolean hide) {
        if (hide) {
            rlMainTip.setVisibility(View.VISIBLE);
            tvMainHelp.setVisibility(View.GONE);
            if (AppHolder.getInstance().user.getRegister_step() == 3) {
                btnMainBikeReserve.setText("预约用车");
            } else {
                btnMainBikeReserve.setText("完成注册可预约用车");
            }
        } else {
            rlMainTip.setVisibility(View.GONE);
            tvMainHelp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 2) {
                Bundle bunde = data.getExtras();
                double lat = bunde.getDouble("lat");
                double lon = bunde.getDouble("lon");
                LatLng latLng = new LatLng(lat, lon);
                mapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18), mapFragment);
            }

        } else if (requestCode == 10) {
            mapFragment.mFirstFix = false;
        }
    }

    @OnClick({R.id.btn_help, R.id.iv_main_toolbar_left, R.id.iv_main_toolbar_message, R.id.iv_main_toolbar_right,
            R.id.rl_main_help, R.id.rl_main_opertip, R.id.iv_main_info_cancle, R.id.btn_main_bike_reserve,
            R.id.tv_main_reserve_cancle, R.id.btn_mua_stop_cyc, R.id.btn_continue_to_use, R.id.rl_main_scan,
            R.id.btn_location, R.id.btn_location_use, R.id.btn_help_use})
    public void onClick(View view) {
        // Every action that leads to reserving or scanning applies the same gates in turn: logged
        // in, register_step 3, deposit_pay not 0, and a balance above 0. Register steps 1 and 2
        // send the user to the next registration screen; any other step does nothing.
        switch (view.getId()) {
            case R.id.iv_main_toolbar_left://左侧用户中心按钮
                if (LoginUtil.isLogin()) {
                    startActivity(UserCenterAlreadyLoginActivity.class);
                } else {
                    startActivity(UserCenterNotLoginActivity.class);
                }
                break;
            case R.id.iv_main_toolbar_message://消息按钮
                if (LoginUtil.isLogin()) {
                    startActivity(UserMessageActivity.class);
                } else {
                    startActivity(UserCenterNotLoginActivity.class);
                }
                break;
            case R.id.iv_main_toolbar_right: //跳转搜索页面按钮
                Bundle bundle = new Bundle();
                bundle.putInt("key", Constants.MAIN);
                // Request code 0 ties the search result to the camera move in onActivityResult.
                startActivityForResult(SearchActivity.class, bundle, 0);
                break;
            case R.id.btn_help://求助按钮
                if (LoginUtil.isLogin()) {
                    showHelpDialog(getSupportFragmentManager());
                } else {
                    showHelpPageDialog(getSupportFragmentManager());
                }
                break;
            case R.id.rl_main_help://求助按钮
                startActivity(UserCenterNotLoginActivity.class);
                break;
            case R.id.rl_main_opertip://运营活动点击跳转H5页面
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra(IntentConst.TITLE_H5, H5Titel);
                intent.putExtra(IntentConst.URL_H5, H5Url);
                startActivity(intent);
                break;
            case R.id.iv_main_info_cancle:
                // Passing the user's current location to the map click handler is how the
                // bike-info panel is dismissed here.
                mapFragment.onMapClick(mapFragment.mCurrentLocation);
                break;
            case R.id.btn_main_bike_reserve: //默认状态预约按钮
                if (LoginUtil.isLogin()) {
                    if (AppHolder.getInstance().user.getRegister_step() == 3) {
                        if (AppHolder.getInstance().user.getDeposit_pay() == 0) {
                            MessageUtils.showShortToast(MainActivity.this, "还没有充值押金");
                        } else {
                            // getMoney is a string parsed as a double, so it must be numeric; a
                            // balance of "0" or below blocks the reservation.
                            if (Double.parseDouble(AppHolder.getInstance().user.getMoney()) == 0 || Double.parseDouble(AppHolder.getInstance().user.getMoney()) < 0) {
                                MessageUtils.showShortToast(MainActivity.this, "余额不足");
                            } else {
                                // Reserves the bike last tapped on the map, so mClickBike must be
                                // set when this button is visible.
                                httpReserve(mapFragment.mClickBike.getImei());
                            }
                        }
                    } else if (AppHolder.getInstance().user.getRegister_step() == 1) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register2Activity.class);
                    } else if (AppHolder.getInstance().user.getRegister_step() == 2) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register3Activity.class);
                    }
                } else {
                    MessageUtils.showShortToast(MainActivity.this, "请先登录");
                    startActivity(Register1Activity.class);
                }
                break;
            case R.id.tv_main_reserve_cancle: //预约状态下取消预约按钮
                // Mirrors the countdown's onFinish: it cancels whichever reservation object is
                // present, the new one first.
                mapFragment.isFirstClick = true;
                tvMainReserveTime.setText("");
                if (mReserveBike != null) {
                    httpCancleReserve(mReserveBike.getId());
                } else if (mUserReserve != null) {
                    httpCancleReserve(mUserReserve.getId());
                }
                break;
            case R.id.btn_mua_stop_cyc://用车状态下结束用车，交车
                // Ending a ride starts with a lock-status query for the bike in use; the parking
                // dialog is only shown from its reply.
                httplockinfo(Arad.preferences.getString("useImei"));
                break;
            case R.id.btn_continue_to_use://用车状态下继续用车，前往还车点
                // Continuing after a temporary stop goes through the same gates as a new scan and
                // reopens the scanner.
                if (LoginUtil.isLogin()) {
                    if (AppHolder.getInstance().user.getRegister_step() == 1) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register2Activity.class);
                    } else if (AppHolder.getInstance().user.getRegister_step() == 2) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register3Activity.class);
                    } else if (AppHolder.getInstance().user.getRegister_step() == 3) {
                        if (AppHolder.getInstance().user.getDeposit_pay() == 0) {
                            MessageUtils.showShortToast(MainActivity.this, "还没有充值押金");
                        } else {
                            if (Double.parseDouble(AppHolder.getInstance().user.getMoney()) == 0 || Double.parseDouble(AppHolder.getInstance().user.getMoney()) < 0) {
                                MessageUtils.showShortToast(MainActivity.this, "余额不足");
                            } else {
                                setCamera();
                            }
                        }
                    }
                } else {
                    MessageUtils.showShortToast(MainActivity.this, "请先登录");
                    startActivity(Register1Activity.class);
                }
                break;
            case R.id.rl_main_scan: //打开相机进入扫描开锁界面
                if (LoginUtil.isLogin()) {
                    if (AppHolder.getInstance().user.getRegister_step() == 1) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register2Activity.class);
                    } else if (AppHolder.getInstance().user.getRegister_step() == 2) {
                        MessageUtils.showShortToast(MainActivity.this, "请先完成注册");
                        startActivity(Register3Activity.class);
                    } else if (AppHolder.getInstance().user.getRegister_step() == 3) {
                        if (AppHolder.getInstance().user.getDeposit_pay() == 0) {
                            MessageUtils.showShortToast(MainActivity.this, "还没有充值押金");
                        } else {
                            if (Double.parseDouble(AppHolder.getInstance().user.getMoney()) == 0 || Double.parseDouble(AppHolder.getInstance().user.getMoney()) < 0) {
                                MessageUtils.showShortToast(MainActivity.this, "余额不足");
                            } else {
                                setCamera();
                            }
                        }
                    }
                } else {
                    MessageUtils.showShortToast(MainActivity.this, "请先登录");
                    startActivity(Register1Activity.class);
                }
                break;
            case R.id.btn_location://默认状态下，点击回到自己的位置
                // Both locate buttons recentre on the user and close the bike-info panel,
                // whichever layout is showing.
                mapFragment.startLocation();
                hideBicycleInfo();
                break;
            case R.id.btn_location_use://用车状态下，点击回到自己的位置
                mapFragment.startLocation();
                hideBicycleInfo();
                break;
            case R.id.btn_help_use://用车状态下求助按钮
                if (LoginUtil.isLogin()) {
                    showHelpDialog(getSupportFragmentManager());
                } else {
                    showHelpPageDialog(getSupportFragmentManager());
                }
                break;
        }
    }

    /**
     * 登录成功回调隐藏登录注册提示布局
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.LoginEvent event) {
        // After login the banner replaces the help bar, then the reservation check runs; if it
        // fails it falls back to the ride check.
        topHelpButtonAnim(true);
        mPresenter.loginSuccess();
        httpUserReserve();
        httpGetActivityInfo();
    }

    /***
     * 退出成功回调
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.SignOutEvent event) {
        // Clears the map and returns to the idle layout with the scan button and nearby-bike view
        // restored.
        mapFragment.aMapClean();
        btnScan.setVisibility(View.VISIBLE);
        hideBicycleUse();
        mapFragment.isShowNearBikeView(true);
        mPresenter.loginOut();
    }

    /**
     * 用车失败回调
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.UserUnlockEsc event) {
        // Marks the current unlock attempt as abandoned so the next Unlock event is ignored until
        // setCamera clears the flag.
        isEsc = true;
    }

    /**
     * 开锁成功后回调
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.Unlock event) {
        // When a temporarily stopped ride is resumed, isUseStop is still true, so only the button
        // and label switch back to riding. The running timers and fare are left as they were. A
        // fresh unlock instead resets distance, starts the timers, clears the saved route points
        // and stored distance, and loads the fence and parking data for the bike.
        if (!isEsc) {
            btnMainMuaStopCyc.setVisibility(View.VISIBLE);
            btnContinueToUse.setVisibility(View.GONE);
            tvMainUse1.setText("用车中");
            mapFragment.setAmapStyle(true);
            isUseBike = true; //用车状态true
            isReserve = false; // 预约状态false
            if (!isUseStop) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                if (!TextUtils.isEmpty(Arad.preferences.getString("vehicle_no"))) {
                    tvMainUseImei.setText(Arad.preferences.getString("vehicle_no"));
                }
                // Distance is reset before timerForUse so the first tick does not show the
                // previous ride's total.
                mapFragment.mDistance = 0.0;
                timerForUse();
                showBicycleUse();
                btnScan.setVisibility(View.GONE);
                hideBicycleInfo();
                hideBicycleReserve();
                // Deletes the route points saved by the previous ride so the new trip's line
                // starts empty.
                if (Arad.db.findAll(RouteSavePoi.class).size() != 0) {
                    LiteOrm orm = Arad.db.getLiteOrm();
                    orm.deleteAll(RouteSavePoi.class);
                }
                if (!TextUtils.equals(Arad.preferences.getString("tolDistance"), "0")) {
                    Arad.preferences.putString("tolDistance", "0").flush();
                }

                mapFragment.clearRoute();
                mapFragment.clearClickBike();
                mapFragment.unlockDrawLine();
                mapFragment.isShowNearBikeView(false);
                httpFenceParking(Arad.preferences.getString("useImei"));
                httpGetTipData();
            }
        }
    }

    /***
     * 关锁后回调
     ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.Lock event) {
        // Resetting lockState lets the dialog offer the end-of-ride choices. The dialog is placed
        // by the phone's current map location.
        lockState = false;
        double lat = Double.parseDouble(TextUtils.isEmpty(Arad.preferences.getString("locked_lat")) ? "0.0" : Arad.preferences.getString("locked_lat"));
        double lng = Double.parseDouble(TextUtils.isEmpty(Arad.preferences.getString("locked_lng")) ? "0.0" : Arad.preferences.getString("locked_lng"));
        showParkingDialog(getSupportFragmentManager(), false, mapFragment.mCurrentLocation);

    }

    /**交车*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.ReturnVehicleSucAfter event) {
        // Puts the stop button back so the next ride starts in the riding layout, then runs the
        // full reset.
        isUseBike = false;
        btnMainMuaStopCyc.setVisibility(View.VISIBLE);
        btnContinueToUse.setVisibility(View.GONE);
        returnVehicleSucAfter();
    }

    @Override
    public void UserStop() {
        showUseStopTip(getSupportFragmentManager());
        isUseStop = true;
        Arad.preferences.putBoolean("isUseStop", true);
        btnMainMuaStopCyc.setVisibility(View.GONE);
        btnContinueToUse.setVisibility(View.VISIBLE);
        tvMainUse1.setText("临时停车中");
    }

    /**
     * Shows a fixed success dialog with no buttons, using the same remove-then-show pattern under
     * "useStopDialog".
     */
    private void showUseStopTip(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("useStopDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();
        ustStopDialog = new MainUseTipDialog(this, R.drawable.attestation_succeed, "临时停车成功！", "期间将持续计费，并为您保留车辆", null, null, null, null);
        ustStopDialog.show(fm, "useStopDialog");
    }

    /**
     * 重写KeyDown
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press further than waitTime after the previous one only shows a hint and records
        // its time. A second press inside the window logs out, finishes and ends the process.
        // Example: presses at 0 ms and 1500 ms exit; at 0 ms and 2500 ms the hint shows again.
        boolean flg = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {

            long currentTime = System.currentTimeMillis();
            if ((currentTime - touchTime) >= waitTime) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();

                touchTime = currentTime;
            } else {
                mPresenter.loginOut();
                finish();
                System.exit(0);
            }
            flg = true;
        } else {

            // Keys other than the back key keep their default handling.
            flg = super.onKeyDown(keyCode, event);
        }
        return flg;
    }

    /**
     * 还车成功后执行方法
     **/
    public void returnVehicleSucAfter() {
        // Restores the idle state after a return. It clears the ride flags, stops and nulls both
        // timers, and zeroes the counters so the next ride starts at 0. It stores the final
        // distance and clears "useImei", then posts UploadTrip. When a trip id is still stored, it
        // queries the address of the unlock point.
        isUseBike = false;
        lockState = false;
        isUseStop = false;
        mapFragment.reserveIsClick = true;
        mapFragment.setAmapStyle(false);
        hideBicycleUse();
        btnScan.setVisibility(View.VISIBLE);
        tvMainUseDistance.setText("0");
        tvMainUseTime.setText("0");
        tvMainUseFire.setText("0");

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMonyTimer != null) {
            mMonyTimer.cancel();
            mMonyTimer = null;
        }

        useRestartTime = 0;
        usedTime = 0;
        firstTime = 0;
        mapFragment.isStart = true;

        mapFragment.clearLine();  //清除轨迹
        mPresenter.getAroundBike(mapFragment.mLng, mapFragment.mLat); //获取周边自行车
        // Distance is read from the map fragment after clearLine and saved as whole metres under
        // "tolDistance".
        int tolDistance = (int) mapFragment.mDistance; //获取当前轨迹总长度
        Arad.preferences.putString("tolDistance", String.valueOf(tolDistance));
        Arad.preferences.putString("useImei", "");
        Arad.preferences.flush();
        Arad.bus.post(new EventModel.UploadTrip());
        if (!TextUtils.isEmpty(Arad.preferences.getString("trip_id"))) {
            // "unlock_lat" and "unlock_lng" must hold numeric strings whenever a trip id is
            // stored, or parseDouble throws here.
            unlock_lat = Double.parseDouble(Arad.preferences.getString("unlock_lat"));
            unlock_lng = Double.parseDouble(Arad.preferences.getString("unlock_lng"));
            LatLng latLng = new LatLng(unlock_lat, unlock_lng);
            // The stored coordinates are converted to the map's coordinate system before the
            // address lookup.
            LatLonPoint latLonPoint = new LatLonPoint(mapFragment.changeGPS2AMAP(MainActivity.this, latLng).latitude, mapFragment.changeGPS2AMAP(MainActivity.this, latLng).longitude);
            mapFragment.queryAds(latLonPoint, "1");
        }
        mapFragment.isShowNearBikeView(true);
    }

    /**
     * 预约
     **/

    public void httpReserve(String imei) {
        // On success the map shows only the reserved bike, the info panel gives way to the
        // reservation panel, and the countdown starts. The server expiry is in seconds; for
        // example, an expiry 900 s ahead gives reserveCurrTime 900. Errors show the server
        // message.
        showProgress();
        APIFactory.getApiInstance().reserveBike(imei).compose(RxHelper.<ReserveBike>handleResult()).subscribe(new Subscriber<ReserveBike>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                MessageUtils.showShortToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ReserveBike reserveBike) {
                isReserve = true;
                // Blocks tapping other bikes while this reservation is active; cancel and return
                // set it back to true.
                mapFragment.reserveIsClick = false;
                mReserveBike = reserveBike;
                mapFragment.clearAllBikes();
                mapFragment.addClickBike();
                hideBicycleInfo();
                showBicycleReserve();
                endTime = reserveBike.getEtime();
                long startTime = System.currentTimeMillis();
                reserveCurrTime = (int) ((endTime * 1000 - startTime) / 1000);
                reserveTimer();
            }
        });
    }

    /**
     * 取消预约
     **/

    public void httpCancleReserve(String id) {
        showProgress();
        // Progress hides and a success toast shows on completion. onNext does the state reset: it
        // stops the countdown, hides both panels, clears the chosen bike and route, and reloads
        // nearby bikes around the map centre.
        APIFactory.getApiInstance().reserveCancle(id).compose(RxHelper.handleResult()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                hideProgress();
                MessageUtils.showShortToast(MainActivity.this, "取消成功");
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                MessageUtils.showShortToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                isReserve = false;
                mapFragment.reserveIsClick = true;
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                hideBicycleInfo();
                hideBicycleReserve();
                mapFragment.clearClickBike();
                mapFragment.clearRoute();
                mapFragment.addCenter();
                mPresenter.getAroundBike(mapFragment.mLng, mapFragment.mLat);
            }
        });
    }


    /**
     * 页面加载完成后查询用户是否有预约消息
     **/
    public void httpUserReserve() {
        // A reservation found means the reservation panel, bike address and countdown are
        // restored. When the query errors, which includes having no reservation, control passes to
        // httpUserUse to check for a ride instead.
        APIFactory.getApiInstance().userReserve(null).compose(RxHelper.<UserReserve>handleResult()).subscribe(new Subscriber<UserReserve>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                httpUserUse();
            }

            @Override
            public void onNext(UserReserve userReserve) {
                isReserve = true;
                mUserReserve = userReserve;
                Arad.bus.post(new EventModel.HaveReverse());
                showBicycleReserve();
                // Shows six characters of the IMEI, indexes 9 to 14, so the value must be at least
                // 15 characters long.
                tvMainReserveImei.setText(userReserve.getImei().substring(9, 15));
                LatLng latLng = new LatLng(Double.parseDouble(userReserve.getLat()), Double.parseDouble(userReserve.getLng()));
                LatLonPoint latLonPoint = new LatLonPoint(mapFragment.changeGPS2AMAP(MainActivity.this, latLng).latitude, mapFragment.changeGPS2AMAP(MainActivity.this, latLng).longitude);
                mapFragment.queryAds(latLonPoint, "");
                // The expiry arrives as a string here and is parsed as an int of seconds, then
                // used the same way as in httpReserve.
                endTime = Integer.parseInt(userReserve.getEtime());
                long startTime = System.currentTimeMillis();
                reserveCurrTime = (int) ((endTime * 1000 - startTime) / 1000);
                reserveTimer();
            }
        });
    }

    /**
     * 判断用户是否处于用车状态
     **/
    public void httpUserUse() {
        // Restores the screen when the server reports a ride. ride "2" with status "3" means a
        // temporary stop, and ride "1" with status "1" means riding. Either case restores the
        // riding layout, timers, trip preferences, fare, and fence data. ride "0" or "3" with
        // status "0" or "3" loads nearby bikes. Other combinations change nothing.
        APIFactory.getApiInstance().userUse(null).compose(RxHelper.<UserUse>handleResult()).subscribe(new Subscriber<UserUse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPresenter.getAroundBike(mapFragment.mLng, mapFragment.mLat);

            }

            @Override
            public void onNext(UserUse userUse) {
                if (userUse.getRide().equals("2") && userUse.getStatus().equals("3")) {
                    btnMainMuaStopCyc.setVisibility(View.GONE);
                    btnContinueToUse.setVisibility(View.VISIBLE);
                    tvMainUse1.setText("临时停车中");
                } else if (userUse.getRide().equals("1") && userUse.getStatus().equals("1")) {
                    btnMainMuaStopCyc.setVisibility(View.VISIBLE);
                    btnContinueToUse.setVisibility(View.GONE);
                    tvMainUse1.setText("用车中");
                }
                // ride "1" with status "3", or ride "2" with status "1", also enter this block,
                // but the button labels above stay as they were.
                if (userUse.getRide().equals("1") || userUse.getRide().equals("2")) {//如果处于用车阶段 并且车辆是被你骑走的，判断临时停车按钮状态，隐藏扫码按钮
                    if (userUse.getStatus().equals("1") || userUse.getStatus().equals("3")) {
                        isUseBike = true;

                        if (userUse.getStatus().equals("3")) {//已经临时停车
                            isUseStop = true;
                        } else if (userUse.getStatus().equals("1")) {
                            isUseStop = false;
                        }

                        long startTime = Long.parseLong(userUse.getUnlock_time());
                        long endTime = System.currentTimeMillis();
                        // The unlock time is in seconds. Example: unlocked 600 s ago gives (600000
                        // / 1000) / 60 = 10 minutes carried over. The calorie estimate here uses
                        // no distance factor.
                        useRestartTime = (int) ((endTime - startTime * 1000) / 1000) / 60;
                        if (!TextUtils.isEmpty(userUse.getVehicle_no())) {
                            tvMainUseImei.setText(userUse.getVehicle_no());
                        }
                        tvMainUseTime.setText(useRestartTime + "");
                        tvMainUseFire.setText((int) (useRestartTime * 0.4) + "");
                        btnScan.setVisibility(View.GONE);
                        showBicycleUse();
                        timerForUse();
                        mapFragment.unlockDrawLine();
                        // Stores the trip id, IMEI and vehicle number that the fare timer,
                        // end-ride button and return flow read later.
                        Arad.preferences.putString("trip_id", userUse.getId()).putString("useImei", userUse.getImei()).putString("vehicle_no", userUse.getVehicle_no()).flush();
                        httpGetMoney(userUse.getId());
                        mapFragment.isShowNearBikeView(false);
                        mapFragment.setAmapStyle(true);
                        httpFenceParking(userUse.getImei());
                    }
                } else if ((userUse.getRide().equals("0") || userUse.getRide().equals("3")) && (userUse.getStatus().equals("0") || userUse.getStatus().equals("3"))) {//如果骑行结束状态
                    mPresenter.getAroundBike(mapFragment.mLng, mapFragment.mLat);
                    mapFragment.setAmapStyle(false);
                }
            }
        });
    }


    /**
     * Shows the running fare for a trip id. Failures are ignored, so the last shown fare stays
     * until the next minute's query.
     */
    private void httpGetMoney(String id) {
        APIFactory.getApiInstance().userUseMoney(id).compose(RxHelper.<UseBikeMoney>handleResult()).subscribe(new Subscriber<UseBikeMoney>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UseBikeMoney useBikeMoney) {
                tvMainUseMoney.setText(useBikeMoney.getPrice() + ""); //用车费用
            }
        });
    }


    /**
     * Queries the bike's lock status and always shows the parking dialog afterwards. One status
     * value sets lockState, and the dialog then shows only a toast. Another clears it and stores
     * the reported coordinates as "locked_lat"/"locked_lng". Any other value leaves lockState
     * unchanged.
     */
    private void httplockinfo(String imei) {
        showProgress();
        APIFactory.getApiInstance().eqpinfo(imei).compose(RxHelper.<BikeInfo>handleResult()).subscribe(new Subscriber<BikeInfo>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                MessageUtils.showShortToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(BikeInfo bikeInfo) {
                hideProgress();
                if (bikeInfo.getStatus().equals("fbffffff")) { //未上锁
                    lockState = true;
                } else if (bikeInfo.getStatus().equals("ffffffff")) {  //已上锁
                    lockState = false;
                    Arad.preferences.putString("locked_lat", bikeInfo.getLatitude() + "").putString("locked_lng", bikeInfo.getLongitude() + "").flush();
                }
                showParkingDialog(getSupportFragmentManager(), true, mapFragment.mCurrentLocation);
            }
        });
    }

    //临时停车
    private void httpBikeStop(String trip_id) {
        // Asks the server to hold the ride as a temporary stop; only a successful reply switches
        // the screen via UserStop.
        APIFactory.getApiInstance().bikekStop(trip_id).compose(RxHelper.handleResult()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showShortToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                UserStop();
            }
        });
    }

    /**
     * Loads the promotional banner. Its title and URL feed the H5 screen opened by tapping the
     * banner, and an error or empty reply hides the banner.
     */
    private void httpGetActivityInfo() {
        APIFactory.getApiInstance().getActivityInfo("android").compose(RxHelper.<ActivityInfo>handleResult()).subscribe(new Subscriber<ActivityInfo>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                rlMainTip.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ActivityInfo activityInfo) {
                if (activityInfo != null) {
                    tvMainTip.setText(activityInfo.getTitle());
                    H5Titel = activityInfo.getTitle();
                    H5Url = activityInfo.getUrl();
                } else {
                    rlMainTip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the tip list and always shows it in the tip dialog; it runs at start-up and again
     * after each fresh unlock.
     */
    private void httpGetTipData() {
        APIFactory.getApiInstance().notUserMainHelp().compose(RxHelper.<List<UserNotLoginHelp>>handleResult()).subscribe(new Subscriber<List<UserNotLoginHelp>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                MessageUtils.showLongToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(List<UserNotLoginHelp> userNotLoginHelps) {
                showMainTipDialog(getSupportFragmentManager(), userNotLoginHelps);
            }
        });
    }


    /**
     * Loads the fence polygons and parking stakes for a bike. It then clears the fences drawn
     * earlier, draws each wall as a polygon, and draws each stake as a circle from its centre and
     * integer radius. The server's lists replace the fields, and showParkingDialog and goToCyCling
     * rely on them.
     */
    public void httpFenceParking(String imei) {
        showProgress();
        APIFactory.getApiInstance().fenceParking(null, imei).compose(RxHelper.<FenceParking>handleResult()).subscribe(new Subscriber<FenceParking>() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                MessageUtils.showShortToast(MainActivity.this, e.getMessage());
            }

            @Override
            public void onNext(FenceParking fenceParking) {
                if (fenceParking != null) {
                    // The old lists are emptied before the references are swapped, so any list
                    // previously returned by getWalls or getStakes is left empty.
                    if (walls != null) {
                        walls.clear();
                    }
                    if (stakes != null) {
                        stakes.clear();
                    }
                    walls = fenceParking.getWall();
                    stakes = fenceParking.getStake();

                    //清除之前画的围栏
                    mapFragment.cleanFacelist();
                    //画电子围栏
                    if (walls != null && walls.size() > 0) {
                        for (FenceParking.wall w : walls) {
                            List<FenceParking.path> paths = w.getPath();
                            ArrayList<LatLng> latLngs = new ArrayList<>();
                            for (FenceParking.path p : paths) {
                                LatLng latLng = new LatLng(p.getLat(), p.getLng());
                                latLngs.add(latLng);
                            }
                            mapFragment.drawFence(latLngs);
                        }
                    }
                    //判断虚拟停车点是否存在，存在着添加虚拟停车点
                    if (stakes != null && stakes.size() > 0) {
                        for (FenceParking.stake s : stakes) {
                            FenceParking.center stakeCenter = s.getCenter();
                            LatLng latLng = new LatLng(stakeCenter.getLat(), stakeCenter.getLng());
                            // The radius comes as a string and must parse as an integer.
                            mapFragment.drawParkingArea(latLng, Integer.parseInt(s.getRadius()));
                        }
                    }
                }
            }
        });
    }


    /**
     * Compares the server's Android version code with the installed one and offers an update only
     * when the server's is higher. Example: installed 12, server "13" shows the dialog. The
     * description's literal "\n" sequences become line breaks, and errors are ignored.
     */
    private void httpCheckVersion() {
        APIFactory.getApiInstance().checkVersion().compose(RxHelper.<Version>handleResult()).subscribe(new Subscriber<Version>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Version version) {
                if (version != null && !TextUtils.isEmpty(version.getAndroid().getVersion())) {

                    int oldVersion = Arad.app.deviceInfo.getVersionCode();
                    int apkVersion = Integer.parseInt(version.getAndroid().getVersion());

                    String content = version.getAndroid().getDesc().replace("\\n", "\n");
                    final String url = version.getAndroid().getLinkurl();
                    int force = Integer.parseInt(version.getAndroid().getForce());

                    if (apkVersion > oldVersion) {
                        showVersionDialog(url, content, force);
                    }
                }
            }
        });
    }

    /**
     * force 0 adds a "later" button. force 1 makes the dialog non-cancelable, leaving only the
     * update button. Any other value gives a cancelable dialog without the later button.
     */
    public void showVersionDialog(final String url, String content, final int force) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本升级");

        builder.setMessage(content);

        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The APK is saved to a fixed name in the external Downloads directory. The
                // download starts first, then initNotification creates nm and mNotification, which
                // the download callbacks rely on.
                updateservice = url;
                updateFilePath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + "uma_android" + ".apk";
                updatefile = new File(updateFilePath);
                downLoadVersion();
                initNotification();
            }
        });

        if (force == 0) {
            builder.setNegativeButton("暂不更新", null);
        } else if (force == 1) {
            builder.setCancelable(false);
        }

        builder.show();
    }

    /**
     * Downloads the APK to updateFilePath and mirrors progress in the notification. On success it
     * cancels the notification and opens the system installer for the file; on failure it cancels
     * it and shows a toast.
     */
    private void downLoadVersion() {
        HttpUtils http = new HttpUtils();
        http.download(updateservice, updateFilePath, false, false, new RequestCallBack<File>() {

            public void onStart() {
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                int totalnum = new Long(total).intValue();
                int currentnum = new Long(current).intValue();
                if (currentnum == 0) {
                    mNotification.contentView.setProgressBar(R.id.pb, 100, 0, false);
                    mNotification.contentView.setTextViewText(R.id.down_tv, "下载中" + 0 + "%");
                } else {
                    // 100L makes the product a long, so large files do not overflow before
                    // dividing. Example: 500000 of 2000000 bytes gives 25 percent. A total of 0
                    // shows 0 rather than dividing by zero.
                    int count = totalnum > 0 ? (int) (100L * currentnum / totalnum) : 0;
                    mNotification.contentView.setProgressBar(R.id.pb, 100, count, false);
                    mNotification.contentView.setTextViewText(R.id.down_tv, "下载中" + count + "%");
                }
                showNotification();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Toast.makeText(MainActivity.this, "下载完成", Toast.LENGTH_SHORT).show();
                nm.cancel(0);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // On API 24 and above a file URI cannot be shared with the installer, so a
                // FileProvider content URI with a read grant is used; older versions get a plain
                // file URI.
                if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.tuoyan.bicycle.fileProvider", updatefile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(updatefile), "application/vnd.android.package-archive");
                }
                startActivity(intent);

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                nm.cancel(0);
                Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showNotification() {
        nm.notify(0, mNotification);
    }

    /**
     * Creates the notification manager and a notification with a custom progress layout. Tapping
     * it opens the installer for the same file, using the same API 24 split as onSuccess. It must
     * run before the first progress callback reads mNotification.
     */
    private void initNotification() {

        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotification = new Notification(R.mipmap.app_icon, "下载云马出行", System.currentTimeMillis());
        mNotification.contentView = new RemoteViews(getPackageName(), R.layout.activity_notification_layout);
        mNotification.contentView.setProgressBar(R.id.pb, 100, 0, false);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Log.e("filepath", updateFilePath);
            Uri contentUri = FileProvider.getUriForFile(this, "com.tuoyan.bicycle.fileProvider", updatefile);
            Log.e("contentUri", contentUri.toString());
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(updatefile), "application/vnd.android.package-archive");
        }

        // Flags of 0 give a plain PendingIntent; its request code 0 is separate from the
        // notification id 0 used in notify and cancel.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        mNotification.contentIntent = contentIntent;// 设置为触发某个动作的时候执行的

    }

    /**
     * Checks only the GPS provider. If it is off, a dialog offers the system location settings,
     * opened with request code 10 so onActivityResult can react when the user returns.
     */
    public void openGPS() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            UIUtils.showAlertDialog(getSupportFragmentManager(), "提示", "您的GPS定位还未开启，是否开启？", "开启", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 10);
                            dialog.dismiss();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }
}
