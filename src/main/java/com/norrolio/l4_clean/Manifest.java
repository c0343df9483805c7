/*
 * Holds the JPush message permission name as a string constant.
 */
package com.norrolio.l4_clean;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.tuoyan.bicycle.permission.JPUSH_MESSAGE";
    }
}
