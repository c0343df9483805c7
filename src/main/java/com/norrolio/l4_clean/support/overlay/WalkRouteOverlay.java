/*
 * Draws one walking route on an AMap. The constructor converts the start and end service points
 * into map coordinates; addToMap places a non-clickable pin at the start and an orange 12-pixel
 * polyline through the path's points, and removeFromMap takes both off again. zoomToSpan only
 * recenters the camera on the midpoint and leaves the zoom level unchanged. The marker and
 * polyline fields are set only by addToMap, so removeFromMap called before it does nothing.
 */
package com.norrolio.l4_clean.support.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.norrolio.l4_clean.R;

/**
 * 步行路线图层：起点标记和沿路线的折线
 */
public class WalkRouteOverlay {
    private final Context mContext;
    private final AMap mAMap;
    private final WalkPath mWalkPath;
    private final LatLng mStart;
    private final LatLng mEnd;
    private Marker mStartMarker;
    private Polyline mPolyline;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mAMap = amap;
        mWalkPath = path;
        mStart = new LatLng(start.getLatitude(), start.getLongitude());
        mEnd = new LatLng(target.getLatitude(), target.getLongitude());
    }

    public void addToMap() {
        // Anchor (0.5, 1) puts the bottom center of the pin on the start point, so its tip marks
        // the location.
        mStartMarker = mAMap.addMarker(new MarkerOptions().position(mStart).anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.main_center_pin))));
        mStartMarker.setClickable(false);
        PolylineOptions options = new PolylineOptions().width(12f).color(ContextCompat.getColor(mContext, R.color.orange));
        // Each service point becomes a map coordinate in path order; an empty path yields a
        // polyline with no points.
        for (LatLonPoint p : mWalkPath.getPolyline()) {
            options.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        mPolyline = mAMap.addPolyline(options);
    }

    public void removeFromMap() {
        if (mStartMarker != null) {
            mStartMarker.remove();
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
    }

    /**
     * 把地图中心移到起点与终点之间
     */
    public void zoomToSpan() {
        // Averages raw degrees: a start at (30, 120) and an end at (32, 122) center the camera on
        // (31, 121).
        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((mStart.latitude + mEnd.latitude) / 2,
                (mStart.longitude + mEnd.longitude) / 2)));
    }
}
