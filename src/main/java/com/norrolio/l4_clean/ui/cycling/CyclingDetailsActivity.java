/*
 * Shows a finished ride. Four strings passed in the intent fill the text views, and every
 * RouteSavePoi in the local database is drawn as an orange polyline with start and end markers
 * while the camera zooms onto the last point. The MapView has to receive the activity's lifecycle
 * calls. initMap must run before initData, because drawing uses the map and the polyline options
 * it sets up. The activity is its own camera callback, and both of those callback methods are
 * empty.
 */
package com.norrolio.l4_clean.ui.cycling;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.model.bean.RouteSavePoi;

import java.util.ArrayList;
import java.util.List;

public class CyclingDetailsActivity extends ToolBarActivity implements AMap.CancelableCallback {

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

    private AMap aMap;
    /**
     * Width and colour are set once in initMap; redrawline then appends every saved point to this
     * same object.
     */
    private PolylineOptions mPolyoptions;
    /**
     * Filled from the database only when at least two points exist; otherwise it stays empty.
     */
    private List<RouteSavePoi> mDatas = new ArrayList<>();
    private String mTime;
    private String mDistance;
    private String mPaitan;
    private String mHaoneng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_detail);
        ButterKnife.bind(this);

        // The MapView needs the saved state here before initMap calls getMap on it.
        mapContainer.onCreate(savedInstanceState);// 此方法必须调用
        initMap();
        initData();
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
        // Clears the markers and polyline from the map before the view itself is destroyed.
        aMap.clear();
        mapContainer.onDestroy();
    }

    private void initMap() {
        // getMap is called only once, so repeated initMap calls reuse the same map instance.
        if (aMap == null) {
            aMap = mapContainer.getMap();
        }
        // 设置地图UI
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setLogoPosition(2); // 设置 logo 位置
        mUiSettings.setZoomControlsEnabled(false);// 设置缩放按钮不显示

        mPolyoptions = new PolylineOptions();
        // Both settings must be in place before redrawline hands these options to addPolyline.
        mPolyoptions.width(15).color(ContextCompat.getColor(this, R.color.orange));
    }

    private void initData() {
        mDistance = getIntent().getStringExtra("distance");
        mTime = getIntent().getStringExtra("time");
        mPaitan = getIntent().getStringExtra("paitan");
        mHaoneng = getIntent().getStringExtra("haoneng");
        // The extras must be numeric. A missing "distance" or "time" makes parseDouble or parseInt
        // throw here, and so does a non-numeric one. The parsed values are only printed back, so
        // "3.5" shows as 3.5 and "12" as 12.
        double distance = Double.parseDouble(mDistance);
        int time = Integer.parseInt(mTime);
        tvCyclingDetailsDistance.setText((distance) + "");
        tvCyclingDetailsTime.setText(time + "");
        tvCyclingDetailsG.setText(mPaitan);
        tvCyclingDetailsKCal.setText(mHaoneng);

        // Reads every stored RouteSavePoi with no filter by trip. With zero or one point nothing
        // is drawn and the map keeps its default view.
        if (Arad.db.findAll(RouteSavePoi.class).size() > 1) { // 至少两个点才绘制路线
            mDatas.clear();
            mDatas.addAll(Arad.db.findAll(RouteSavePoi.class));
            // Zooms to level 18 on the last stored point and reports to onFinish or onCancel. The
            // drawing below does not wait for the animation.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mDatas.get(mDatas.size() - 1).getLat(), mDatas.get(mDatas.size() - 1).getLng()), 18), this);
            redrawline();
            addMarkers();
        }
    }

    /**
     * 绘制线路
     */
    private void redrawline() {
        for (RouteSavePoi mData : mDatas) {
            LatLng latLng = new LatLng(mData.getLat(), mData.getLng());
            mPolyoptions.add(latLng);
        }
        // The list already holds at least two points here, so the polyline is always added on this
        // path.
        if (mPolyoptions.getPoints().size() > 0) {
            aMap.addPolyline(mPolyoptions);
        }
    }

    private void addMarkers() {
        // Both drawables become marker icons. The first list entry gets the start icon and the
        // last entry the end icon, so list order decides which end is which.
        Bitmap start = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike_qi);
        Bitmap end = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike_zhi);

        BitmapDescriptor desS = BitmapDescriptorFactory.fromBitmap(start);
        BitmapDescriptor desE = BitmapDescriptorFactory.fromBitmap(end);
        LatLng ls = new LatLng(mDatas.get(0).getLat(), mDatas.get(0).getLng());
        LatLng le = new LatLng(mDatas.get(mDatas.size() - 1).getLat(), mDatas.get(mDatas.size() - 1).getLng());
        MarkerOptions optS = new MarkerOptions().icon(desS).position(ls);
        MarkerOptions optE = new MarkerOptions().icon(desE).position(le);
        aMap.addMarker(optS);
        aMap.addMarker(optE);
    }
    @Override
    public String setupToolBarTitle() {
        return "骑行详情";
    }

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

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
