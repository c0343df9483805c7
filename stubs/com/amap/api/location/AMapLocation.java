// Stand-in for AMap location's AMapLocation: a fix (android.location.Location) with AMap's error
// code and, when asked for, the address and city of the nearest stub place (services.core.Places).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private String address = "";
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation at(double lat, double lon, boolean needAddress) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        Places.Place p = needAddress ? Places.nearest(lat, lon) : null;
        if (p != null) {
            fix.address = p.format(lat, lon, 100);
            fix.city = p.city;
        }
        return fix;
    }

    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
