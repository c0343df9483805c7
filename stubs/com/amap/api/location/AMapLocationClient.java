// Stand-in for AMap location's AMapLocationClient. There is no receiver: the fix is the one a test
// hands in with AMapLocationClient.setTestLocation(lat, lon) (kept for the running application),
// else the system property amap.location ("lat,lon", map coordinates); none, no fix. A started
// client gets the fix through the main looper when it starts and each time setTestLocation is
// called; there is no timed repeat.
package com.amap.api.location;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static double[] testFix;
    private static Context testApp;

    private final Context app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        app = context.getApplicationContext();
    }

    /** Test hook: the device is now at lat, lon; every started client of this application gets the fix. */
    public static void setTestLocation(double lat, double lon) {
        testFix = new double[]{lat, lon};
        testApp = ActivityThread.currentApplication();
        for (AMapLocationClient client : new ArrayList<>(started)) {
            client.deliver();
        }
    }

    private static double[] currentFix() {
        if (testFix != null && testApp == ActivityThread.currentApplication()) {
            return testFix;
        }
        String setting = System.getProperty("amap.location");
        if (setting == null || !setting.contains(",")) {
            return null;
        }
        String[] parts = setting.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        // clients of an application that is gone (an earlier test's) take no more fixes
        started.removeIf(c -> c.app != ActivityThread.currentApplication());
        if (!started.contains(this)) {
            started.add(this);
        }
        deliver();
    }

    public void stopLocation() {
        started.remove(this);
    }

    public boolean isStarted() {
        return started.contains(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        final double[] fix = currentFix();
        if (fix == null || app != ActivityThread.currentApplication()) {
            return;
        }
        handler.post(() -> {
            if (isStarted() && listener != null) {
                listener.onLocationChanged(AMapLocation.at(fix[0], fix[1], option.needAddress));
            }
        });
    }
}
