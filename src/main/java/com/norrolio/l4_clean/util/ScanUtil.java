/*
 * Checks whether a scanned QR string belongs to the app and warns the user with a long toast when
 * it does not.
 */
package com.norrolio.l4_clean.util;

import android.content.Context;

import com.norrolio.arad.utils.MessageUtils;

public class ScanUtil {
    public static boolean isAppQrcCode(Context context,String scanQr) {
        // This is a substring match, so the text may appear anywhere in the scan. A null scanQr
        // throws a NullPointerException.
        if (!scanQr.contains(Constants.SCANQRSTR)) {
            MessageUtils.showLongToast(context, "请扫描正确的二维码");
            return false;
        }
        return true;
    }
}
