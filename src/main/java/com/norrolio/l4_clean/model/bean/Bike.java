/*
 * Read-only holder of a bike's imei and coordinates; with no setters, its values come only from
 * deserialization.
 */
package com.norrolio.l4_clean.model.bean;

/**
 * A bike near the user.
 */
public class Bike {

    private String imei;
    private double latitude;
    private double longitude;

    public String getImei() {
        return imei;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
