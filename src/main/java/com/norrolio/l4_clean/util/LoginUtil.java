/*
 * Treats the user as logged in when the held User exists and its user id is neither null nor "".
 */
package com.norrolio.l4_clean.util;

import android.text.TextUtils;

/**
 * 作用：登录状态判断工具类
 */
public class LoginUtil {

    public static boolean isLogin() {
        // The first call may restore AppHolder from its cache file.
        return AppHolder.getInstance().user != null && !TextUtils.isEmpty(AppHolder.getInstance()
                .user.getUser_id());
    }
}
