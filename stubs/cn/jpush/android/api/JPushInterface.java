// Stand-in for JPush's JPushInterface, and for the push service's side (pushToAlias). The stopped
// flag and the alias are kept in the app's shared preferences "jpush" (keys "stopped", "alias"). setAliasAndTags checks the alias
// by JPush's rules and answers through the main looper: 0 (alias and tags echoed) when set, 6001
// both null, 6003 a character other than letters, digits, _, Chinese or @!#$&*+=.|, 6004 over 40 bytes.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static boolean debug;
    private static Context phone; // the app that init() started push for

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        phone = context.getApplicationContext();
        if (debug) {
            Log.d("JPush", "init, stopped=" + isPushStopped(context));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        int code = 0;
        if (alias == null && tags == null) {
            code = 6001;
        } else if (alias != null && !alias.matches("[\\w\\u4e00-\\u9fa5@!#$&*+=.|]*")) {
            code = 6003;
        } else if (alias != null && alias.getBytes(StandardCharsets.UTF_8).length > 40) {
            code = 6004;
        } else if (alias != null) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        if (debug) {
            Log.d("JPush", "setAliasAndTags " + alias + " -> " + code);
        }
        final int result = code;
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(result, alias, tags));
    }

    /**
     * The push service: a custom message pushed to this alias reaches the phone as the
     * ACTION_MESSAGE_RECEIVED broadcast on its main looper, only while the phone's alias is this
     * one and push isn't stopped.
     */
    public static void pushToAlias(String alias, String message) {
        final Context app = phone;
        if (app == null || isPushStopped(app) || !alias.equals(prefs(app).getString("alias", null))) {
            return;
        }
        final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED).putExtra(EXTRA_MESSAGE, message)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName());
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(intent));
    }
}
