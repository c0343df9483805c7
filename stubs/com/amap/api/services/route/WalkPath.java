// Stand-in for AMap's WalkPath: distance in metres, duration in seconds, and its points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkPath {
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    WalkPath(float distance, long duration, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Holds just the start and end points, not a line that follows the roads.
     */
    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
