/*
 * Holds the ShareConfig that ShareUtil reads; call init before any share.
 */
package com.norrolio.l2_shareutil;

public class ShareManager {

    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
