// Stand-in for AMap's AMap: draws nothing, but keeps every overlay added (until removed or
// cleared), the camera and the listeners. Camera moves take effect at once; their listener calls
// and the CancelableCallback come through the main looper, as after a finished animation.
// Test hooks: clickMarker(Marker) and clickMap(LatLng) act as a tap on the map.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Object> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final View view;
    // AMap's own start: Tian'anmen at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener mapClickListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // location dot and map style: nothing is drawn
    public void setMyLocationType(int type) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapCustomEnable(boolean enable) {
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(overlays, options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(overlays, options));
    }

    public Polygon addPolygon(PolygonOptions options) {
        return add(new Polygon(overlays, options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(overlays));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /** Every marker on the map (no part of it is off screen, since nothing is drawn). */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view == null ? 0 : view.getWidth(), view == null ? 0 : view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        camera = update.apply(camera);
        final CameraPosition position = camera;
        handler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(position);
                cameraListener.onCameraChangeFinish(position);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    /** Test hook: a tap on a marker still on the map; non-clickable markers take no taps. */
    public boolean clickMarker(Marker marker) {
        return overlays.contains(marker) && marker.isClickable() && markerListener != null
                && markerListener.onMarkerClick(marker);
    }

    /** Test hook: a tap on the map at latLng. */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }
}
