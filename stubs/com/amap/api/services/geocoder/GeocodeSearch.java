// Stand-in for AMap's GeocodeSearch, reverse geocoding only: the nearest place of the stub data
// file (core.Places) gives province, city, district and street; its name is added when it lies
// within the query's radius. No places: empty address. Answered through the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint pt = query.getPoint();
        Places.Place p = Places.nearest(pt.getLatitude(), pt.getLongitude());
        RegeocodeAddress address = p == null ? new RegeocodeAddress("", "", "", "")
                : new RegeocodeAddress(p.province, p.city, p.district,
                p.format(pt.getLatitude(), pt.getLongitude(), query.getRadius()));
        final RegeocodeResult result = new RegeocodeResult(address);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
