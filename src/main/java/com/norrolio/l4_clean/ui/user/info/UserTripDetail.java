/*
 * Shows one trip's details: distance, duration, the paitan and haoneng values, and the route drawn
 * on an AMap map. onCreate binds the views, forwards the saved state to the MapView, prepares the
 * map and the polyline style in initMap, and then fetches the trip whose id came in the "tripId"
 * extra. When the response arrives, onNext fills the text views and parses the route JSON into
 * mDatas. Only when there are two or more points does it move the camera to the last point, draw
 * the line and add start and end markers. The MapView lifecycle calls must stay paired with the
 * activity's own.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.MyLatLng;
import com.norrolio.l4_clean.model.bean.UserTripData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements CancelableCallback so that it can be passed to animateCamera; both callbacks are left
 * empty.
 */
public class UserTripDetail extends ToolBarActivity implements AMap.CancelableCallback {
    @BindView(R.id.tv_cycling_details_distance)
    TextView tvCyclingDetailsDistance;
    @BindView(R.id.tv_cycling_details_time)
    TextView tvCyclingDetailsTime;
    @BindView(R.id.tv_cycling_details_g)
    TextView tvCyclingDetailsG;
    @BindView(R.id.tv_cycling_details_kCal)
    TextView tvCyclingDetailsKCal;
    @BindView(R.id.map_container)
    MapView mapContainer;

    private String mDistance;
    private String mTime;
    private String mHaoneng;
    private String mPaitan;
    /**
     * Route points parsed from the response; null until onNext has parsed a route, and both
     * redrawline and addMarkers index into it, so they may run only after that.
     */
    private List<MyLatLng> mDatas;
    /**
     * Its style is set once in initMap, and redrawline adds points to it.
     */
    private PolylineOptions mPolyoptions;
    private AMap aMap;
    private String mTripJson;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_detail);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        mapContainer.onCreate(savedInstanceState);
        initMap();
        httpTripData(getIntent().getStringExtra("tripId"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapContainer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapContainer.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapContainer.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.unsubscribe();
        // Map overlays are cleared before the MapView itself is destroyed.
        aMap.clear();
        mapContainer.onDestroy();
    }

    private void initMap() {
        // getMap runs only while aMap is still null, so a repeated initMap reuses the same map.
        if (aMap == null) {
            aMap = mapContainer.getMap();
        }

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setLogoPosition(2);
        mUiSettings.setZoomControlsEnabled(false);

        mPolyoptions = new PolylineOptions();
        // Width 15 in the orange colour; this single options object is reused, so every point
        // added later collects on it.
        mPolyoptions.width(15f).color(ContextCompat.getColor(this, R.color.orange));
    }

    private void redrawline() {
        // Appends every parsed point to the shared options; the line is added to the map only if
        // at least one point exists. Calling it twice appends the same points again.
        for (MyLatLng mData : mDatas) {
            LatLng latLng = new LatLng(mData.getLat(), mData.getLng());
            mPolyoptions.add(latLng);
        }
        if (mPolyoptions.getPoints().size() > 0) {
            aMap.addPolyline(mPolyoptions);
        }
    }

    private void addMarkers() {
        Bitmap start = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike_qi);
        Bitmap end = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike_zhi);

        BitmapDescriptor desS = BitmapDescriptorFactory.fromBitmap(start);
        BitmapDescriptor desE = BitmapDescriptorFactory.fromBitmap(end);

        // The start marker takes the first route point and the end marker the last; the caller
        // runs this only when there are at least two points.
        LatLng ls = new LatLng(mDatas.get(0).getLat(), mDatas.get(0).getLng());
        LatLng le = new LatLng(mDatas.get(mDatas.size() - 1).getLat(), mDatas.get(mDatas.size() - 1).getLng());
        MarkerOptions optS = new MarkerOptions().icon(desS).position(ls);
        MarkerOptions optE = new MarkerOptions().icon(desE).position(le);
        aMap.addMarker(optS);
        aMap.addMarker(optE);
    }

    private void httpTripData(String id) {
        // The progress indicator opened here is closed in both onCompleted and onError.
        showProgress();
        mSubscription = APIFactory.getApiInstance()
                .getTripData(id)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<UserTripData>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // The error's message is shown as a short toast, and nothing is drawn.
                        MessageUtils.showShortToast(UserTripDetail.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserTripData userTripData) {
                        if (!TextUtils.isEmpty(userTripData.getLog_id() + "")) {
                            mDistance = userTripData.getJuli();
                            mTime = userTripData.getTotal_time() + "";
                            mPaitan = userTripData.getPaitan();
                            mHaoneng = userTripData.getHaoneng();

                            // total_time is turned into a string and parsed back, then divided by
                            // 60 with integer division; for example, 150 gives 2 and 59 gives 0.
                            int time = Integer.parseInt(mTime)/60;
                            tvCyclingDetailsDistance.setText(mDistance);
                            tvCyclingDetailsTime.setText(time+"");
                            tvCyclingDetailsG.setText(mPaitan);
                            tvCyclingDetailsKCal.setText(mHaoneng);

                            mTripJson = userTripData.getRoute_info();
                            // HTML-escaped double quotes are turned into single quotes before
                            // parsing; Gson's default reader accepts single-quoted strings.
                            mTripJson = mTripJson.replace("&quot;", "'");
                            Gson gson = new Gson();
                            // The anonymous TypeToken keeps the List<MyLatLng> element type, so
                            // Gson builds MyLatLng objects instead of generic maps.
                            mDatas = gson.fromJson(mTripJson, new TypeToken<List<MyLatLng>>() {}.getType());

                            //显示地图
                            // An empty route_info parses to null, which has nothing to draw.
                            if (mDatas != null && mDatas.size() > 1) {
                                // Zooms to level 18, centred on the route's last point; this
                                // activity is the callback for when the animation finishes or is
                                // cancelled.
                                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mDatas.get(mDatas.size() - 1).getLat(), mDatas.get(mDatas.size() - 1).getLng()), 18), UserTripDetail.this);
                                redrawline();
                                addMarkers();
                            }
                        }
                    }
                });
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * title
     */
    @Override
    public String setupToolBarTitle() {
        return "骑行详情";
    }

    /**
     * Toolbar左边按钮设置
     */
    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
