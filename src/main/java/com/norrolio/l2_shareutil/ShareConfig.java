/*
 * A builder for the ids that ShareManager.init stores: instance returns a new, empty config, and
 * each setter returns the same object so calls chain.
 */
package com.norrolio.l2_shareutil;

/**
 * 第三方分享的 appId 等配置
 */
public class ShareConfig {

    /**
     * These fields are package-private, so ShareUtil reads them directly through
     * ShareManager.CONFIG.
     */
    String qqId;
    String wxId;
    String wxSecret;
    boolean debug;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig wxSecret(String secret) {
        wxSecret = secret;
        return this;
    }

    public ShareConfig debug(boolean isDebug) {
        debug = isDebug;
        return this;
    }
}
