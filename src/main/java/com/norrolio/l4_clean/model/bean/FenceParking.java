package com.norrolio.l4_clean.model.bean;

import java.util.List;

/**
 * The fences (wall: polygons a bike must be returned inside) and parking areas (stake: circles)
 * around a bike.
 */
public class FenceParking {

    private List<wall> wall;
    private List<stake> stake;

    public List<wall> getWall() {
        return wall;
    }

    public List<stake> getStake() {
        return stake;
    }

    public static class wall {

        private List<path> path;

        public List<path> getPath() {
            return path;
        }
    }

    public static class path {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /**
     * radius is in metres, as a string.
     */
    public static class stake {

        private center center;
        private String radius;

        public center getCenter() {
            return center;
        }

        public String getRadius() {
            return radius;
        }
    }

    /**
     * A parking area's centre: a point like a fence's.
     */
    public static class center extends path {
    }
}
