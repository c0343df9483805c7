/*
 * Reads this app's PackageInfo once, when it is built, and answers the version code and name from
 * that object.
 */
package com.norrolio.arad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version, read from its package.
 */
public class DeviceInfo {

    private final PackageInfo packageInfo;

    public DeviceInfo(Context context) {
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is rethrown unchecked, so building a DeviceInfo either yields a
            // package or throws.
            throw new IllegalStateException(e);
        }
    }

    public int getVersionCode() {
        return packageInfo.versionCode;
    }

    public String getVersionName() {
        return packageInfo.versionName;
    }
}
