/*
 * Read-only holder of a payment order's fields. Only the fields for the chosen payment method are
 * expected to be filled.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * A payment order: signUrl for Alipay, the other fields for WeChat Pay.
 */
public class Pay {

    private String signUrl;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagestr;
    private String noncestr;
    /**
     * Unlike the other fields, timestamp is a long, so a missing value reads as 0 rather than
     * null.
     */
    private long timestamp;
    private String sign;

    public String getSignUrl() {
        return signUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
