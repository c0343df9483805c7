/*
 * Switches the back camera's torch on or off through BackCamera.
 */
package com.norrolio.l2_zxing;

import camera.BackCamera;

public class ZxingUtil {

    /**
     * 开关闪光灯
     */
    public static void isLightEnable(boolean enable) {
        BackCamera.setTorch(enable);
    }
}
