package com.norrolio.l4_clean.model.bean;

/**
 * A bike's state: status is the lock's code (fbffffff open, ffffffff closed), battery2 a percentage.
 */
public class BikeInfo {

    private String status;
    private int battery2;
    private double latitude;
    private double longitude;

    public String getStatus() {
        return status;
    }

    public int getBattery2() {
        return battery2;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
