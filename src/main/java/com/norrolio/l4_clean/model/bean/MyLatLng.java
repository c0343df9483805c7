package com.norrolio.l4_clean.model.bean;

/**
 * One track point; the track is kept as JSON and read back with the trip details.
 */
public class MyLatLng {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
