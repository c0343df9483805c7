// Stand-in for AMap's Projection: Web Mercator (256 px tiles) around the camera target at the
// centre of the map view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double world;
    private final double cx;
    private final double cy;
    private final int halfW;
    private final int halfH;

    /**
     * Camera tilt and bearing are ignored here, unlike AMap's projection, which follows a tilted
     * or rotated map.
     */
    Projection(CameraPosition camera, int width, int height) {
        world = 256 * Math.pow(2, camera.zoom);
        cx = x(camera.target.longitude);
        cy = y(camera.target.latitude);
        halfW = width / 2;
        halfH = height / 2;
    }

    private double x(double lon) {
        return (lon + 180) / 360 * world;
    }

    private double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng.longitude) - cx + halfW),
                (int) Math.round(y(latLng.latitude) - cy + halfH));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = point.x - halfW + cx;
        double py = point.y - halfH + cy;
        double n = Math.PI - 2 * Math.PI * py / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), px / world * 360 - 180);
    }
}
