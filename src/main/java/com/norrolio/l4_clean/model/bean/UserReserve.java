package com.norrolio.l4_clean.model.bean;

/**
 * The user's reservation as reserve/my returns it; every value is a string, etime in epoch seconds.
 */
public class UserReserve {

    private String id;
    private String imei;
    private String lat;
    private String lng;
    private String etime;

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getEtime() {
        return etime;
    }
}
