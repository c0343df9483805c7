/*
 * Sets up process-wide services at startup. attachBaseContext installs MultiDex; onCreate then
 * stores the application context statically, starts the push SDK in debug mode, configures the
 * share SDK with QQ and WeChat ids, starts Bugly and copies the map style asset once. Crash upload
 * is enabled per process by comparing the name read from /proc with the package name.
 */
package com.norrolio.l4_clean;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norrolio.arad.AradApplication;
import com.norrolio.arad.AradApplicationConfig;
import com.norrolio.l2_shareutil.ShareConfig;
import com.norrolio.l2_shareutil.ShareManager;
import com.norrolio.l4_clean.util.AssetsUtil;
import com.norrolio.l4_clean.util.Constants;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class L4Application extends AradApplication {

    /**
     * Assigned in onCreate and null until then, so getContext returns null if called before the
     * application is created.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        disableCrashHandler();
        context = getApplicationContext();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ShareConfig shareConfig = ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID").wxId("YOUR_WX_APP_ID").wxSecret("YOUR_WX_APP_SECRET")
                .debug(false);

        ShareManager.init(shareConfig);

        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Crash reports upload only from the main process, whose name equals the package name; an
        // unreadable name (null) counts as another process.
        strategy.setUploadProcess(TextUtils.equals(processName, getApplicationContext().getPackageName()));
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG, strategy);
        writeMapStyle();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate because attachBaseContext runs first, so classes in
        // secondary dex files can load before any SDK setup.
        MultiDex.install(this);
    }

    @Override
    protected AradApplicationConfig appConfig() {
        return new AradApplicationConfig();
    }


    public static Context getContext() {
        return context;
    }

    /**
     * Copies the style_json.json asset to MAP_STYLE_PATH only when no file is there yet, so an
     * existing file is kept even if the asset has changed.
     */
    private void writeMapStyle() {
        File filePath = new File(Constants.MAP_STYLE_PATH);
        if (!filePath.exists())
            AssetsUtil.writeFile(getApplicationContext(), "style_json.json", Constants.MAP_STYLE_PATH);
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline; trim also drops trailing NUL padding because
     * it strips every char up to U+0020. An empty file yields null, and so does any failure to
     * read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only after an exception was caught above.
        return null;
    }
}
