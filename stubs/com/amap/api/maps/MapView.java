// Stand-in for AMap's MapView: a plain View that draws nothing. onCreate makes its AMap (with the
// camera saved by onSaveInstanceState), getMap hands it out, onDestroy drops it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private AMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new AMap(this);
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble("amap_lat"),
                    savedInstanceState.getDouble("amap_lng")), savedInstanceState.getFloat("amap_zoom")));
        }
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Empty here, whereas AMap's MapView resumes and pauses its map drawing in onResume and
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            CameraPosition camera = map.getCameraPosition();
            outState.putDouble("amap_lat", camera.target.latitude);
            outState.putDouble("amap_lng", camera.target.longitude);
            outState.putFloat("amap_zoom", camera.zoom);
        }
    }

    public void onDestroy() {
        if (map != null) {
            map.clear();
        }
        map = null;
    }
}
