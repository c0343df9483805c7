package com.norrolio.arad;

import android.app.Application;

import com.litesuits.orm.LiteOrm;
import com.norrolio.arad.db.Database;
import com.norrolio.arad.preferences.Preferences;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up Arad's app, preferences, bus and db from the app's config.
 */
public abstract class AradApplication extends Application {

    public DeviceInfo deviceInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        AradApplicationConfig config = appConfig();
        Arad.app = this;
        Arad.preferences = new Preferences(getSharedPreferences(config.preferencesName, MODE_PRIVATE));
        Arad.bus = new EventBus();
        Arad.db = new Database(LiteOrm.newSingleInstance(this, config.dbName));
        deviceInfo = new DeviceInfo(this);
    }

    /**
     * Leaves uncaught exceptions to the system's handler and the crash reporter the app sets up:
     * this framework installs no crash handler of its own.
     */
    protected void disableCrashHandler() {
    }

    protected abstract AradApplicationConfig appConfig();
}
