package com.norrolio.l4_clean.model.bean;

/**
 * One track point of the ride in progress, kept in Arad.db under its id.
 */
public class RouteSavePoi {

    private int id;
    private double lat;
    private double lng;

    public void setId(int id) {
        this.id = id;
    }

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
