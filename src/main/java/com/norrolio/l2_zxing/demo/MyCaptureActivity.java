/*
 * Overrides the scan-result hook of SimpleCaptureActivity so each decoded text is shown as a short
 * toast and nothing more.
 */
package com.norrolio.l2_zxing.demo;

import android.widget.Toast;

import com.norrolio.l2_zxing.SimpleCaptureActivity;

/**
 * 在这里扫码成功后需要干啥，自己玩吧
 */
public class MyCaptureActivity extends SimpleCaptureActivity {

    @Override
    public void handleResult(String resultString) {
        //在这里扫码成功后需要干啥，自己玩吧
        Toast.makeText(this, resultString, Toast.LENGTH_SHORT).show();
    }
}
