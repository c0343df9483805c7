/*
 * Lets the user type a 10-digit code by hand, shows one digit per box and then either returns the
 * code to the caller or asks the server about it. onCreate binds the views, registers for bus
 * events and reads the launch mode from the "key" extra. A text watcher redraws the ten boxes on
 * every change and acts once the length reaches exactly 10. The server reply picks one of three
 * outcomes: a plain notice, a confirm dialog, or a jump straight to UnlockingActivity. A
 * flashlight button switches the camera torch on and off, and onStop turns it off whenever the
 * screen is left.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.ScanSucInfo;
import com.norrolio.l4_clean.util.Constants;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ManualUnlockActivity extends ToolBarActivity {

    @BindView(R.id.iv_manual_unlock_flashlight)
    ImageView ivManualUnlockFlashlight;

    @BindView(R.id.tv_manual_unlock_1)
    TextView tvManualUnlock1;

    @BindView(R.id.tv_manual_unlock_2)
    TextView tvManualUnlock2;

    @BindView(R.id.tv_manual_unlock_3)
    TextView tvManualUnlock3;

    @BindView(R.id.tv_manual_unlock_4)
    TextView tvManualUnlock4;

    @BindView(R.id.tv_manual_unlock_5)
    TextView tvManualUnlock5;

    @BindView(R.id.tv_manual_unlock_6)
    TextView tvManualUnlock6;

    @BindView(R.id.tv_manual_unlock_7)
    TextView tvManualUnlock7;

    @BindView(R.id.tv_manual_unlock_8)
    TextView tvManualUnlock8;

    @BindView(R.id.tv_manual_unlock_9)
    TextView tvManualUnlock9;

    @BindView(R.id.tv_manual_unlock_10)
    TextView tvManualUnlock10;

    @BindView(R.id.et_manual_unlock)
    EditText etManualUnlock;

    /**
     * Holds an open camera only while isOpen is true; onClick and onStop use this pair to decide
     * whether stopPreview and release apply.
     */
    private Camera camera;
    private boolean isOpen = false;
    /**
     * Launch mode read from the extras; it decides whether a finished code is handed back to the
     * caller or sent to the server.
     */
    private Integer key;
    /**
     * Starts as the typed code and is then replaced by the imei from the server reply, which is
     * the value later passed on to UnlockingActivity.
     */
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_unlock);
        // Views must be bound before initData, because initData configures etManualUnlock.
        ButterKnife.bind(this);
        disableSlideBack();

        // Registered here and unregistered in onDestroy, so an Unlock event delivered at any point
        // in between closes this screen.
        Arad.bus.register(this);

        initData();
    }


    @Override
    protected void onStop() {
        super.onStop();
        //切出时关闭摄像头
        if (isOpen) {
            camera.stopPreview();
            camera.release();
            isOpen = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Arad.bus.unregister(this);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching intent is expected to carry extras with an int under "key".
        key = bundle.getInt("key");
        //指定输入类型
        etManualUnlock.setInputType(InputType.TYPE_CLASS_PHONE);
        //监听输入框
        etManualUnlock.addTextChangedListener(etWatcher);
    }

    /**
     * Holds one single-character string per box; it is rebuilt on every text change.
     */
    private String[] nums;
    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A fresh array on each change means deleted digits disappear: for "123" the entries
            // are "1","2","3" and seven nulls, so boxes 4 to 10 show nothing.
            nums = new String[10];
            for (int i = 0; i < s.length(); i++) {
                nums[i] = s.toString().substring(i, i + 1);
            }
            //逐个赋值
            tvManualUnlock1.setText(nums[0]);
            tvManualUnlock2.setText(nums[1]);
            tvManualUnlock3.setText(nums[2]);
            tvManualUnlock4.setText(nums[3]);
            tvManualUnlock5.setText(nums[4]);
            tvManualUnlock6.setText(nums[5]);
            tvManualUnlock7.setText(nums[6]);
            tvManualUnlock8.setText(nums[7]);
            tvManualUnlock9.setText(nums[8]);
            tvManualUnlock10.setText(nums[9]);

            //如果长度等于10，代表输入完毕
            if (s.length() == 10) {
                // In the HELP mode the code goes back to the caller under "code", with MANUAL_LOCK
                // as the result code, and no request is made.
                if (key == Constants.HELP) {
                    Intent intent = new Intent();
                    intent.putExtra("code", s.toString());
                    setResult(Constants.MANUAL_LOCK, intent);
                    finish();
                } else {
                    imei = s.toString();
                    httpManual(imei);
                }

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.iv_manual_unlock_flashlight)
    public void onClick(View view) {
        // Each tap toggles the torch: the first tap opens the camera and turns the torch mode on,
        // and the next tap stops the preview and releases the camera.
        if (!isOpen) {
            //打开手电筒
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); //开启
            camera.setParameters(parameters);
            camera.startPreview();
            ivManualUnlockFlashlight.setImageResource(R.drawable.icon_flashlight_on);
            isOpen = true;
        } else {
            //关闭手电筒
            camera.stopPreview();
            camera.release();
            ivManualUnlockFlashlight.setImageResource(R.drawable.icon_flashlight_off);
            isOpen = false;
        }
    }

    /**
     * Runs on the main thread, where calling finish is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)    //@Subscribe用来标记订阅方法，然后register(this).就可以开始接收到订阅的方法，unregister(this)就可以取消接收订阅方法
    public void onEvent(EventModel.Unlock event) {
        finish();
    }


    @Override
    public String setupToolBarTitle() {
        return "手动开锁";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftBtn) {
        ((ImageView)leftBtn).setImageResource(R.drawable.icon_back);
        // The toolbar's back arrow behaves the same as the system back action.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * Sends the typed code as a "vehicle_no" scan; RxHelper.handleResult turns the response into a
     * ScanSucInfo, and errors are shown as a short toast.
     */
    private void httpManual(final String mimei) {
        APIFactory.getApiInstance()
                .scan("vehicle_no", mimei)
                .compose(RxHelper.<ScanSucInfo>handleResult())
                .subscribe(new Subscriber<ScanSucInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(ManualUnlockActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ScanSucInfo scanSucInfo) {
                        Log.i("httpGetBikeInfo", scanSucInfo.toString());
                        // Type 1 only shows a notice and stays on this screen, type 2 asks for
                        // confirmation first, and any other type unlocks at once.
                        if (scanSucInfo.getType() == 1) {
                            showTip(scanSucInfo.getMessage());
                        } else if (scanSucInfo.getType() == 2) {
                            showBikeElecTip(scanSucInfo.getMessage());
                            // This runs right after the dialog is shown but before any button can
                            // be tapped, so "继续开锁" reads the server's imei and not the typed code.
                            imei = scanSucInfo.getData().getImei();
                        } else {
                            imei = scanSucInfo.getData().getImei();
                            goUnlock(imei);
                        }
                    }
                });
    }


    private void showTip(String tip) {
        UIUtils.showAlertDialog(getSupportFragmentManager(), null,
                tip, "我知道了", null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }

    private void showBikeElecTip(String message) {
        UIUtils.showAlertDialog(getSupportFragmentManager(), null,
                message, "继续开锁", "取消开锁",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the imei field, which at this point holds the value from the server
                        // reply.
                        goUnlock(imei);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Passes the imei to UnlockingActivity under "imei" and finishes, so back from the unlocking
     * screen does not return here.
     */
    private void goUnlock(String imei) {
        Intent intent = new Intent(this,UnlockingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imei", imei);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

}
