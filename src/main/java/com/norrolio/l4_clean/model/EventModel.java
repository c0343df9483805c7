/*
 * Defines event types as static nested classes of one holder. Every class except LoginEvent is
 * empty, so only its type tells events apart, while LoginEvent carries the User given to its
 * constructor.
 */
package com.norrolio.l4_clean.model;

import com.norrolio.l4_clean.model.bean.User;

public class EventModel {
    /****************登录登出************/
    /**
     * 登录成功
     */
    public static class LoginEvent {
        /**
         * Public and non-final, so any receiver can read or replace it; the constructor stores the
         * given User without a null check.
         */
        public User mUser;
        public LoginEvent(User user){
            mUser = user;
        }
    }
    /**
     * 注销
     */
    public static class SignOutEvent {

    }
    /**
     * 修改用户信息
     */
    public static class ChangeUserInfoEvent {

    }
    /**
     * 开锁
     */
    public static class Unlock {

    }

    /**
     * 关锁
     */
    public static class Lock {

    }

    /**
     * 使用中停车
     */
    public static class UseStop {

    }

    /**
     * 上传行程
     */
    public static class UploadTrip {

    }

    /**
     * 还车成功之后
     */
    public static class ReturnVehicleSucAfter {

    }

    public static class HaveReverse {

    }

    /**
     * 开锁成功
     */
    public static class SuccessUnlock{

    }

    /**
     * 未开锁
     */
    public static class NotUnlock{

    }

    /**
     * 用户取消开锁
     */
    public static class UserUnlockEsc{

    }
}
