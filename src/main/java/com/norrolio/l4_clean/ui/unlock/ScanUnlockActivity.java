/*
 * Runs the QR-code scan screen for unlocking or returning a bike. The mode comes from the "key"
 * extra read in onCreate. handleResult trims the scanned text to a code; in HELP mode it returns
 * that code to the caller and closes, and in MAIN mode httpscan checks it with the server. The
 * server's answer can show a failure tip, ask about low battery through showBikeElecTip, or go
 * straight to goUnlock, which opens UnlockingActivity with the IMEI. The toolbar and bottom
 * buttons handle back, help, manual entry and the flashlight.
 */
package com.norrolio.l4_clean.ui.unlock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.l2_zxing.SimpleCaptureActivity;
import com.norrolio.l2_zxing.ZxingUtil;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.ScanSucInfo;
import com.norrolio.l4_clean.support.dialog.HelpViewPagerDialog;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;
import rx.Subscription;

public class ScanUnlockActivity extends SimpleCaptureActivity {

    @BindView(R.id.iv_scan_unlock_flashlight)
    ImageView ivScanUnlockFlashlight;

    private boolean isOpen; // 手电筒是否开启
    private Integer key; //0：开锁 3：还车
    /**
     * Holds the trimmed scan result; httpscan later overwrites it with the IMEI the server
     * returns, so the low-battery dialog's "continue" button unlocks the server's value rather
     * than the raw scan.
     */
    private String imei;
    /**
     * Only the most recent scan request is kept, and onDestroy cancels it so a late response
     * cannot open dialogs or start activities from a closed screen.
     */
    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_code_scan);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // The mode is read as an int from the launching intent's extras. handleResult and the
        // manual-entry button both branch on it to decide between returning a code and unlocking
        // directly.
        key = extras.getInt("key");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    private void showHelpPageDialog(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        // A help dialog already shown under the same tag is removed first, so repeated taps on the
        // help icon leave only one on screen.
        Fragment prev = fm.findFragmentByTag("pageDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ft.commit();

// Create and show the dialog.
        HelpViewPagerDialog newFragment = new HelpViewPagerDialog();
        newFragment.show(fm, "pageDialog");

    }

    @Override
    public void handleResult(String resultString) {
        // Keeps only the last 15 characters of the scan, or all of a shorter one.
        imei = resultString.substring(Math.max(0, resultString.length() - 15), resultString.length());

        // A web-link QR keeps its 10 characters after the marker: if the last 15 characters are
        // "/app#1234567890", imei becomes "1234567890". That 10-character code is then sent as
        // type "qrcode" by httpscan.
        if (imei.indexOf("/app#") != -1) {
            imei = imei.substring(5, 15);
        }

        // In return mode no request is made: the code goes back on the launching intent under
        // "code" with result SCAN_LOCK, the same shape the manual-entry path returns.
        if (key == Constants.HELP) { // 还车
            setResult(Constants.SCAN_LOCK, getIntent().putExtra("code", imei));
            finish();
        } else if (key == Constants.MAIN) {//开锁
            httpscan(imei);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 matches the startActivityForResult call in the manual-entry branch of
        // onClick, so only a manual return-mode entry lands here and is passed on as a SCAN_LOCK
        // result.
        if (requestCode == 3 && resultCode == Constants.MANUAL_LOCK) {
            setResult(Constants.SCAN_LOCK, getIntent().putExtra("code", data.getStringExtra("code")));
            finish();
        }
    }

    @OnClick({R.id.diy_toolbar_iv_back, R.id.diy_toolbar_iv_help, R.id.ll_scan_unlock_manual, R.id.ll_scan_unlock_flashlight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diy_toolbar_iv_back:
                finish();
                break;
            case R.id.diy_toolbar_iv_help:
                showHelpPageDialog(getSupportFragmentManager());
                break;
            case R.id.ll_scan_unlock_manual:
                // In unlock mode the manual screen takes over the whole flow and this screen
                // closes. In every other mode this screen stays open and waits for the entered
                // code in onActivityResult.
                if (key == Constants.MAIN) {
                    Intent intent = new Intent(this, ManualUnlockActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", Constants.MAIN);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, ManualUnlockActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", Constants.HELP);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.ll_scan_unlock_flashlight:
                // Flips the flashlight state; the icon and the torch are both set from the new
                // value, so they stay in step.
                isOpen = !isOpen ? true : false;
                if (isOpen) {
                    ivScanUnlockFlashlight.setImageResource(R.drawable.icon_flashlight_on);
                } else {
                    ivScanUnlockFlashlight.setImageResource(R.drawable.icon_flashlight_off);
                }
                ZxingUtil.isLightEnable(isOpen);
                break;
        }
    }

    /**
     * 提示电量不足弹框
     */
    private void showBikeElecTip(String message) {
        UIUtils.showAlertDialog(getSupportFragmentManager(), null,
                message, "继续开锁",
                "取消开锁",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the field rather than a parameter, so it unlocks whatever httpscan
                        // stored from the server response.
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
     * 开锁
     */
    private void goUnlock(String mimei) {
        Intent intent = new Intent(this, UnlockingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imei", mimei);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 提示弹框
     */
    private void showTip(String tip) {
        UIUtils.showAlertDialog(getSupportFragmentManager(), null,
                tip, "我知道了",
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                null);
    }


    /**
     * 接口扫码
     */
    private void httpscan(String mimei) {
        String type = "imei";
        // The request type follows the code length: 15 characters is sent as "imei", 10 as
        // "qrcode", and any other length falls back to "imei".
        if (mimei.length() == 15) {
            type = "imei";
        } else if (mimei.length() == 10) {
            type = "qrcode";
        }

        mSubscription = APIFactory.getApiInstance()
                .scan(type, mimei)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<ScanSucInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(ScanUnlockActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(ScanSucInfo scanSucInfo) {
                        Log.i("httpGetBikeInfo", scanSucInfo.toString());
                        // Response type 1 only shows the server message. Type 2 asks the user
                        // before unlocking. Any other type unlocks at once using the IMEI from the
                        // response data.
                        if (scanSucInfo.getType() == 1) { // 开锁失败
                            showTip(scanSucInfo.getMessage());
                        } else if (scanSucInfo.getType() == 2) { //电量不足,继续开锁,退出去充电
                            showBikeElecTip(scanSucInfo.getMessage());
                            imei = scanSucInfo.getData().getImei();
                        } else {
                            imei = scanSucInfo.getData().getImei();
                            goUnlock(imei);
                        }
                    }
                });
    }

}
