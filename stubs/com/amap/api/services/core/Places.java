// Stands in for AMap's place database (not an AMap class): the places of stubs/amap-pois.json (or
// the file named by the system property amap.pois), read once, for POI search, reverse geocoding
// and the address of location fixes.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Places {
    public static class Place {
        public String id, name, address, province, city, district;
        public double lat, lon;

        public double distanceTo(double lat, double lon) {
            return AMapUtils.calculateLineDistance(new LatLng(this.lat, this.lon), new LatLng(lat, lon));
        }

        /** The address as AMap formats it: province, city, district, street, and the place's name when within radius. */
        public String format(double lat, double lon, double radius) {
            return province + city + district + address + (distanceTo(lat, lon) <= radius ? name : "");
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            File file = new File(System.getProperty("amap.pois", "stubs/amap-pois.json"));
            try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                places = Arrays.asList(new Gson().fromJson(in, Place[].class));
            } catch (IOException e) {
                places = Collections.emptyList();
            }
        }
        return places;
    }

    /** The nearest place to the point, or null when there are none. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || p.distanceTo(lat, lon) < best.distanceTo(lat, lon)) {
                best = p;
            }
        }
        return best;
    }
}
