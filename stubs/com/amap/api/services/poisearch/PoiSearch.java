// Stand-in for AMap's PoiSearch: the places of the stub data file (core.Places) whose name or
// address holds the keyword, in the query's city when one is given, one page (pageNum from 0) at a
// time, answered through the main looper. An empty keyword and category is an invalid query.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result;
        final int code;
        if (TextUtils.isEmpty(query.query) && TextUtils.isEmpty(query.category)) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            ArrayList<PoiItem> found = new ArrayList<>();
            String word = query.query == null ? "" : query.query;
            // Matches by substring over the local place list without any network call, unlike
            // AMap, which asks its online POI service; the category is only checked for emptiness
            // above and never narrows the results.
            for (Places.Place p : Places.all()) {
                if ((p.name.contains(word) || p.address.contains(word))
                        && (TextUtils.isEmpty(query.city) || p.city.contains(query.city))) {
                    found.add(new PoiItem(p.id, new LatLonPoint(p.lat, p.lon), p.name, p.address));
                }
            }
            int from = Math.min(found.size(), query.pageNum * query.pageSize);
            result = new PoiResult(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, code);
            }
        });
    }
}
