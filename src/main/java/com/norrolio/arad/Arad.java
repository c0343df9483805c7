package com.norrolio.arad;

import com.norrolio.arad.db.Database;
import com.norrolio.arad.preferences.Preferences;

import org.greenrobot.eventbus.EventBus;

/**
 * The app framework's shared objects, set up by AradApplication when the app starts: each start
 * of the app gets its own bus.
 */
public class Arad {

    public static AradApplication app;
    public static Preferences preferences;
    public static EventBus bus;
    public static Database db;
}
