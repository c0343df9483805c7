/*
 * Shows the bike map: it tracks the user's position, shows nearby bikes, and draws a walking route
 * to a tapped bike and the line of a ride in progress. Location fixes from the AMapLocationClient
 * arrive in onLocationChanged. There they move the location dot and accuracy circle, and while
 * startDrawLine is set they store points and extend an orange polyline. When the camera stops
 * after a pan, nearby bikes are requested through MainActivity's presenter, and tapping a bike
 * starts a reverse geocode and a walk route search whose callbacks fill MainActivity's views. Most
 * methods read MainActivity's isReserve and isUseBike flags, and they need aMap, which is set in
 * onViewCreated.
 */
package com.norrolio.l4_clean.ui.main;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarFragment;
import com.norrolio.arad.utils.AndroidUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.MyLatLng;
import com.norrolio.l4_clean.model.bean.PostTrip;
import com.norrolio.l4_clean.model.bean.RouteSavePoi;
import com.norrolio.l4_clean.support.overlay.WalkRouteOverlay;
import com.norrolio.l4_clean.util.Constants;
import com.norrolio.l4_clean.util.SensorEventHelper;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

@SuppressWarnings("FieldCanBeLocal")
public class MapFragment extends ToolBarFragment implements AMapLocationListener, AMap.OnCameraChangeListener,
		AMap.CancelableCallback, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Map handle taken from the child SupportMapFragment. It stays null until onViewCreated, and
	 * every overlay method dereferences it.
	 */
	@Nullable
	private AMap aMap;

	private OnFragmentInteractionListener mFragmentListener;

	RxPermissions mRxPermissions;

	private ImageView iv_nearBikeRound;
	private TextView tv_nearBikeCount;

	private FrameLayout layout_centerMarkerView;

	/**
	 * Created only once a permission grant arrives in initLocation. It stays null if no permission
	 * is ever granted.
	 */
	private AMapLocationClient mlocationClient;
	private Polygon polygon;
	public LatLng mCurrentLocation;
	private Circle circle;
	/**
	 * Fill for the accuracy circle: alpha 20 of 255 over blue, so the map shows through.
	 */
	private static final int FILL_COLOR = Color.argb(20, 0, 0, 180);
	private SensorEventHelper mSensorHelper;
	private Circle mCircle;
	private Marker mLocMarker;
	private Marker mCenterLocMarker;
	private RouteSearch mRouteSearch;
	private WalkRouteResult mResult;
	private WalkRouteOverlay mWalkRouteOverlay;

	/**
	 * Fence polygons and parking circles are kept here so isBikeInFence and isBikeInParkingArea
	 * can test a point against them. parkingMarkerList keeps the parking icons.
	 */
	private ArrayList<Polygon> polygonList = new ArrayList<>();
	private ArrayList<Circle> circleList = new ArrayList<>();
	private ArrayList<Marker> parkingMarkerList = new ArrayList<>();

	/**
	 * True when the next bike tap should capture a new walk-route origin. onMapClick and
	 * startLocation set it back to true.
	 */
	boolean isFirstClick = true;
	boolean reserveIsClick = true;
	// 用于绘制线段
	private LatLng mStartLatLng;
	/**
	 * Scratch list refilled from the database on each recorded fix so that the last saved point
	 * can be read.
	 */
	private List<RouteSavePoi> routeSqvePoiDatas = new ArrayList<>();
	private LatLng mLatLng1;
	private LatLng mLatLng2;
	/**
	 * Collects every accepted ride point. The whole polyline is re-added from these options after
	 * each point because the map is cleared of the old overlays first.
	 */
	private PolylineOptions mPolyoptions;
	public boolean isStart = true;
	public boolean startDrawLine = false;
	/**
	 * Running ride length in metres, summed from the segment lengths returned by distance().
	 */
	double mDistance = 0;
	/**
	 * Id given to each saved RouteSavePoi. It is incremented after every use.
	 */
	int poiId = 1;
	long oldTime = 0;
	long disTime = 0;
	private Marker markerQidian;
	private LatLng startLatLng;
	/**
	 * Every bike marker added by addMarkers. clearAllBikes and startGrowAnimation walk this list.
	 */
	List<Marker> mMarkerList = new ArrayList<>();
	private String mQidian;
	private String mZhongdian;

	public static MapFragment newInstance() {
		MapFragment fragment = new MapFragment();
		return fragment;
	}

	/**
	 * The host activity must implement OnFragmentInteractionListener; any other host fails at
	 * attach time.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnFragmentInteractionListener) {
			mFragmentListener = (OnFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is paired with the unregister in onDestroy. It lets the @Subscribe handlers
		// below receive HaveReverse and Lock events on the main thread.
		Arad.bus.register(this);
		mSensorHelper = new SensorEventHelper(getActivity());
		mSensorHelper.registerSensorListener();
		mRxPermissions = new RxPermissions(getActivity());
		// Location setup starts here, before any view exists, so a fix can arrive before
		// onViewCreated sets aMap.
		initLocation();

		mRouteSearch = new RouteSearch(getActivity());

		// Width 15 and the orange colour; clearLine rebuilds the same style when a ride line is
		// reset.
		mPolyoptions = new PolylineOptions();
		mPolyoptions.width(15f).color(ContextCompat.getColor(getActivity(), R.color.orange));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map, container, false);

		layout_centerMarkerView = (FrameLayout) view.findViewById(R.id.layout_centerMarkerView);

		tv_nearBikeCount = (TextView) view.findViewById(R.id.tv_marker_nearbikecount);
		iv_nearBikeRound = (ImageView) view.findViewById(R.id.iv_round);

		// Starts the looping rotation of the round image behind the nearby-bike count.
		startAnim(iv_nearBikeRound);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Setting up listeners and UI settings only while aMap is null means a recreated view does
		// not register them a second time.
		if (aMap == null) {
			setUpMapIfNeeded();
			aMap.setOnCameraChangeListener(this);
			aMap.setOnMapClickListener(this);
			aMap.setOnMarkerClickListener(this);
			mRouteSearch.setRouteSearchListener(this);

			UiSettings mUiSettings = aMap.getUiSettings();
			mUiSettings.setLogoPosition(2);
			mUiSettings.setZoomControlsEnabled(false);
			mUiSettings.setTiltGesturesEnabled(false);
			// The same location type that setAmapStyle uses for the not-riding case.
			aMap.setMyLocationType(1);
			aMap.setCustomMapStylePath(Constants.MAP_STYLE_PATH);
			aMap.setMapCustomEnable(true);
		}
	}

	/**
	 * 设置自己的定位蓝点样式
	 *
	 * @param userBike
	 */
	public void setAmapStyle(boolean userBike) {
		// Switches the built-in location display between two SDK types, depending on whether a
		// bike is in use.
		if (!userBike) {
			aMap.setMyLocationType(1);
		} else {
			aMap.setMyLocationType(3);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// onPause nulls the helper, so normally this builds a fresh one and reattaches the
		// existing location marker so that the heading sensor rotates it again.
		if (mSensorHelper != null) {
			mSensorHelper.registerSensorListener();

		} else {
			mSensorHelper = new SensorEventHelper(getActivity());
			mSensorHelper.registerSensorListener();
			if (mSensorHelper.getCurrentMarker() == null && mLocMarker != null) {
				mSensorHelper.setCurrentMarker(mLocMarker);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (mSensorHelper != null) {
			mSensorHelper.unRegisterSensorListener();
			mSensorHelper.setCurrentMarker(null);
			mSensorHelper = null;
		}
		// Clearing mFirstFix makes the next fix after resuming animate the camera back to the
		// user. addMarker and addCircle return early because those overlays still exist.
		mFirstFix = false;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mFragmentListener = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Arad.bus.unregister(this);
		if (null != mlocationClient) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	public void onButtonPressed(Uri uri) {
		if (mFragmentListener != null) {
			mFragmentListener.onFragmentInteraction(uri);
		}
	}

	public AMap getMap() {
		return aMap;
	}

	/**
	 * On a reservation, removes all bike markers and shows only the reserved bike. Its stored
	 * coordinates are parsed from strings and converted from GPS to map coordinates.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventModel.HaveReverse event) {
		if (((MainActivity) getActivity()).isReserve) {
			clearAllBikes();
			Bitmap reserveBike = BitmapFactory.decodeResource(getResources(), R.drawable.tag_bike);
			BitmapDescriptor desBike = BitmapDescriptorFactory.fromBitmap(reserveBike);

			LatLng latLngBike = new LatLng(Double.parseDouble(((MainActivity) getActivity())
					.mUserReserve.getLat()), Double.parseDouble(((MainActivity) getActivity()).mUserReserve.getLng()));

			MarkerOptions optBike = new MarkerOptions()
					.icon(desBike).position(changeGPS2AMAP(getActivity(), latLngBike));
			// Kept in oldClickBike so that clearClickBike can remove this marker later.
			oldClickBike = aMap.addMarker(optBike);
		}
	}

	/**
	 * On lock, the ride points collected since unlocking are saved to preferences as JSON under
	 * "routePoint", and the list is emptied for the next ride.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventModel.Lock event) {
		if (mRoutePoint.size() > 0) {
			Gson gson = new Gson();
			String json = gson.toJson(mRoutePoint);
			Arad.preferences.putString("routePoint", json).flush();
			mRoutePoint.clear();
		}
	}

	private void setUpMapIfNeeded() {
		if (aMap == null) {
			aMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		//地图移动中时会调用此方法
	}

	/**
	 * Remembers the camera target as strings. When a pan ends away from the previous stop, it may
	 * refresh nearby bikes and bounce the centre pin.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		mLat = String.valueOf(cameraPosition.target.latitude);
		mLng = String.valueOf(cameraPosition.target.longitude);

		//只在没有用车的情况下才使用
		if (oldTime == 0) {
			oldTime = System.currentTimeMillis();
		}

		// mOldP is updated on every stop, so the distance is measured from the previous resting
		// point, not from the last refresh. Nothing here runs while a bike is in use.
		if (mOldP != null && !((MainActivity) getActivity()).isUseBike) {
			float distance = AMapUtils.calculateLineDistance(mOldP.target, cameraPosition.target);
			// Example: a 400 m pan 5 s after the last refresh gives distance 400 > 50 and disTime
			// 5 > 3, so the pin jumps (400 > 350) and bikes are fetched. A 200 m pan fetches bikes
			// without the jump. A 400 m pan after 2 s does nothing, and oldTime is kept.
			if (distance > 50) {
				long currTime = System.currentTimeMillis();
				if (currTime > oldTime) {
					disTime = (currTime - oldTime) / 1000;
				} else {
					disTime = 0;
				}

				//只有移动了位置且时间间隔大于3s才jump
				if (disTime > 3) {
					if (distance > 350) {
						startJumpAnimation();
					}
					((MainActivity) getActivity()).mPresenter.getAroundBike(mLng, mLat);
					oldTime = System.currentTimeMillis();
				}
			}
		}

		mOldP = cameraPosition;
	}

	private CameraPosition mOldP;

	/**
	 * Runs when a camera animation started with this fragment as callback completes, such as the
	 * first-fix or startLocation recentering. It puts the centre pin back at the user's position.
	 */
	@Override
	public void onFinish() {
		if (reserveIsClick == true) {
			addCenterMarker(mCurrentLocation);
		}
	}

	@Override
	public void onCancel() {
	}

	/**
	 * Taps on the map are ignored while reserving or riding. Otherwise the tapped bike's route and
	 * panel are dismissed, and the next bike tap captures a new origin.
	 */
	@Override
	public void onMapClick(LatLng latLng) {
		if (!((MainActivity) getActivity()).isReserve && !((MainActivity) getActivity()).isUseBike) {
			isFirstClick = true;//可绘制新起点
			mStartLatLng = null;
			if (mWalkRouteOverlay != null) {
				mWalkRouteOverlay.removeFromMap();
				mWalkRouteOverlay = null;
			}
			((MainActivity) getActivity()).hideBicycleInfo();
			addCenter();
		} else {
			return;
		}
	}

	/**
	 * Raw fixes recorded during a ride. It has no distance filter, and the Lock event handler
	 * saves and empties it.
	 */
	public List<MyLatLng> mRoutePoint = new ArrayList<>();

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A null location or a non-zero error code goes to the logging branch.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			LatLng location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
			mCurrentLocation = location;

			// The camera target strings are empty only before the first fix or camera stop. The
			// first fix therefore seeds them and makes the initial nearby-bike request, unless a
			// bike is in use.
			if (TextUtils.isEmpty(mLat) && TextUtils.isEmpty(mLng)) {
				mLat = String.valueOf(location.latitude);
				mLng = String.valueOf(location.longitude);

				//首次请求网络
				if(!((MainActivity) getActivity()).isUseBike){
					((MainActivity) getActivity()).mPresenter.getAroundBike(mLng, mLat);
				}
			}

			// The first fix draws the dot and accuracy circle, binds the dot to the heading
			// sensor, and zooms to level 18. onFinish then adds the centre pin. Later fixes only
			// move the existing circle and dot.
			if (!mFirstFix) {
				mFirstFix = true;
				addCircle(location, amapLocation.getAccuracy());
				addMarker(location);
				if (mSensorHelper != null) {
					mSensorHelper.setCurrentMarker(mLocMarker);
				}
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 18.f), this);
			} else {
				mCircle.setCenter(location);
				mCircle.setRadius(amapLocation.getAccuracy());
				mLocMarker.setPosition(location);
			}

			// While a ride line is being drawn, every fix is kept in mRoutePoint. Only fixes
			// within 200 m of the last saved point are saved and drawn.
			if (startDrawLine) {
				MyLatLng myLatLng = new MyLatLng();
				myLatLng.setLat(amapLocation.getLatitude());
				myLatLng.setLng(amapLocation.getLongitude());
				mRoutePoint.add(myLatLng);

				// The first ride fix is saved as the start and marked with the start icon.
				// addStartMarker sets isStart to false, so later fixes take the else branch.
				if (isStart) {
					startLatLng = location;
					RouteSavePoi routeSavePoi = new RouteSavePoi();
					routeSavePoi.setId(poiId++);
					routeSavePoi.setLat(location.latitude);
					routeSavePoi.setLng(location.longitude);
					Arad.db.save(routeSavePoi);
					addStartMarker(location);
				} else {
					RouteSavePoi routeSavePoi = new RouteSavePoi();
					routeSavePoi.setId(poiId++);
					routeSavePoi.setLat(location.latitude);
					routeSavePoi.setLng(location.longitude);
					routeSqvePoiDatas.clear();
					// The camera follows the last saved point. Example: a fix 150 m from it is
					// saved and drawn, while one 250 m away is dropped, and the next fix is again
					// measured against the old saved point.
					if (Arad.db.findAll(RouteSavePoi.class).size() > 0) {
						routeSqvePoiDatas.addAll(Arad.db.findAll(RouteSavePoi.class));
						LatLng latLng = new LatLng(routeSqvePoiDatas.get(routeSqvePoiDatas.size() - 1).getLat(), routeSqvePoiDatas.get(routeSqvePoiDatas.size() - 1).getLng());
						aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
						float distance = AMapUtils.calculateLineDistance(location, latLng);
						if (distance < 200) {
							Arad.db.save(routeSavePoi);
							mPolyoptions.add(location);

							//画线时:清除所有图
							drawParkingBeforeCleanAmap();

							// Nulling these references is required: addMarker and addCircle return
							// early when they are non-null, and the old overlays were just
							// removed.
							mLocMarker = null;
							mCircle = null;
							addMarker(location);
							addCircle(location, amapLocation.getAccuracy());
							addStartMarker(startLatLng);
							aMap.addPolyline(mPolyoptions);
							// distance() reads the two newest saved points, which are the point
							// just saved and the one before it, so this adds the length of the new
							// segment.
							mDistance += distance();
						}
					}
				}
			}
		} else {
			String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
			Log.e("AmapErr", errText);
		}
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		// requestEach emits one result per permission, so the granted branch can run up to four
		// times. The null check and the isStarted check keep it to one client and one start.
		mRxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
				, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
				.subscribe(new Action1<Permission>() {
					@Override
					public void call(Permission permission) {
						if (permission.granted) {
							// 已经授权，进行相关操作...
							if (mlocationClient == null) {
								mlocationClient = new AMapLocationClient(getActivity());
								mlocationClient.setLocationListener(MapFragment.this);
								//设置定位参数
								AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
								mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
								mLocationOption.setNeedAddress(true);
								// Asks for a high-accuracy fix with an address every 2000 ms.
								mLocationOption.setInterval(2000);
								mlocationClient.setLocationOption(mLocationOption);
							}
							// 启动定位
							if (!mlocationClient.isStarted()) {
								mlocationClient.startLocation();
							}
						} else if (permission.shouldShowRequestPermissionRationale) {
							// Denied permission without ask never again
						} else {
							//拒绝授权
							// Denied permission with ask never again
							// Need to go to the settings
							MessageUtils.showShortToast(getActivity(), "获取定位权限失败，请到设置-应用-权限管理中，开启定位权限");
						}
					}
				});
	}

	/**
	 * Re-checks permissions and starts location again. If a fix is known, it resets the route
	 * origin and recentres over 500 ms; onFinish then restores the centre pin.
	 */
	public void startLocation() {
		initLocation();
		if (mCurrentLocation != null) {
			isFirstClick = true;//可绘制新起点
			mStartLatLng = null;
			// During a reservation, the walk route to the reserved bike is left on the map.
			if (mWalkRouteOverlay != null && !((MainActivity) getActivity()).isReserve) {
				mWalkRouteOverlay.removeFromMap();
				mWalkRouteOverlay = null;
			}
			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLocation, 18F), 500, this);
		}
	}

	public boolean mFirstFix = false;

	/**
	 * 添加自定义定位小蓝点
	 */
	private void addMarker(LatLng latlng) {
		// Only one location dot exists at a time. Callers that want it redrawn must null
		// mLocMarker first.
		if (mLocMarker != null) {
			return;
		}
		Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.locate_the_icon0);
		BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
		MarkerOptions options = new MarkerOptions();
		options.icon(des);
		options.anchor(0.5f, 0.5f);
		options.position(latlng);
		mLocMarker = aMap.addMarker(options);
		mLocMarker.setClickable(false);//不可被点击
	}

	/**
	 * clearCenter first keeps a single centre pin. Anchor (0.5, 1) places the pin's bottom centre
	 * on the point.
	 */
	private void addCenterMarker(LatLng latLng) {
		clearCenter();
		Bitmap pin = BitmapFactory.decodeResource(this.getResources(), R.drawable.main_center_pin);
		mCenterLocMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(pin))
				.anchor(0.5f, 1f).position(latLng));
		mCenterLocMarker.setClickable(false);
	}

	/**
	 * A tapped bike becomes mClickBike: its address, and the walk route from where the centre pin
	 * stood (kept until the map is tapped), fill the bike panel.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		MainActivity main = (MainActivity) getActivity();
		// Only markers carrying a Bike object react, and only while not reserving or riding. The
		// method returns true even for other markers, which consumes the tap.
		if (marker.getObject() instanceof Bike && !main.isReserve && !main.isUseBike) {
			if (isFirstClick) {
				isFirstClick = false;
				mStartLatLng = aMap.getCameraPosition().target;
				clearCenter();
			}
			mClickBike = (Bike) marker.getObject();
			main.tvMainReserveImei.setText(mClickBike.getImei().substring(9, 15));
			clearRoute();
			LatLonPoint bike = new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude);
			queryAds(bike, "");
			// mStartLatLng was set on this tap or on an earlier bike tap since the last reset, so
			// it is non-null here.
			routeSearch(new LatLonPoint(mStartLatLng.latitude, mStartLatLng.longitude), bike);
		}
		return true;
	}

	/**
	 * latLngs and bikes are read by the same index, up to bikes.size(). Each position is converted
	 * from GPS, and the Bike is attached to its marker so onMarkerClick can recognise it.
	 */
	public void addMarkers(List<LatLng> latLngs, List<Bike> bikes) {


		for (int i = 0; i < bikes.size(); i++) {
			Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike);
			BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

			MarkerOptions markerOptions = new MarkerOptions()
					.icon(des).position(changeGPS2AMAP(getActivity(), latLngs.get(i)));

			Marker growMarker = aMap.addMarker(markerOptions);
			growMarker.setObject(bikes.get(i));

			mMarkerList.add(growMarker);
		}

		Log.i("addMarkers", "请求到的车子的数量为：" + bikes.size());

		// The count label holds at most "99+"; for example, 120 bikes show "99+" and 42 show "42".
		if (bikes.size() > 99) {
			tv_nearBikeCount.setText("99+");
		} else {
			tv_nearBikeCount.setText("" + bikes.size());
		}

		startGrowAnimation();
	}

	public void setNoBikes() {
		tv_nearBikeCount.setText("0");
	}

	/**
	 * Scales every marker still in mMarkerList from 0 to full size over 1000 ms, including markers
	 * from earlier calls that are still listed.
	 */
	private void startGrowAnimation() {
		Iterator<Marker> markerIterator = mMarkerList.iterator();
		while (markerIterator.hasNext()) {
			Marker marker = markerIterator.next();

			com.amap.api.maps.model.animation.Animation animation = new ScaleAnimation(0, 1, 0, 1);// 初始化生长的动画
			animation.setInterpolator(new LinearInterpolator());// 设置未知改变率（匀速）
			animation.setDuration(1000);// 设置生长时间

			marker.setAnimation(animation);
			marker.startAnimation();
		}
	}

	/**
	 * Moves the centre pin toward a point 50 dp above it on screen and back, converting through
	 * screen coordinates so the height does not change with zoom.
	 */
	private void startJumpAnimation() {
		if (mCenterLocMarker != null) {

			LatLng latLng = mCenterLocMarker.getPosition();
			Point point = aMap.getProjection().toScreenLocation(latLng);
			point.y -= AndroidUtil.dp2px(getActivity(), 50);

			LatLng target = aMap.getProjection().fromScreenLocation(point);
			com.amap.api.maps.model.animation.Animation animation = new TranslateAnimation(target);

			animation.setInterpolator(new Interpolator() {
				@Override
				public float getInterpolation(float input) {
					// The fraction rises from 0 at the start to 0.5 at mid-time and falls back to
					// 0 at the end. For example, input 0.25 gives 0.375, so the pin climbs halfway
					// to the target and lands where it began.
					if (input <= 0.5) {
						return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
					} else {
						return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
					}
				}

			});

			//整个移动所需要的时间
			animation.setDuration(600);
			//设置动画
			mCenterLocMarker.setAnimation(animation);
			//开始动画
			mCenterLocMarker.startAnimation();

		} else {
			Log.e("ama", "screenMarker is null");
		}
	}

	/**
	 * Asynchronous. The result arrives in onWalkRouteSearched, which draws the route.
	 */
	public void routeSearch(LatLonPoint from, LatLonPoint to) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
		RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
		mRouteSearch.calculateWalkRouteAsyn(query);
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
		hideProgress();
		// Any failure code, a null result or a null path list shows the same toast. An empty path
		// list shows nothing.
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
				if (walkRouteResult.getPaths().size() > 0) {
					mResult = walkRouteResult;
					// Only the first walking path is drawn. Its duration is divided by 60 and
					// truncated for the time label (330 gives 5), and its distance is truncated to
					// a whole number.
					WalkPath walkPath = mResult.getPaths().get(0);
					mWalkRouteOverlay = new WalkRouteOverlay(
							getActivity(), aMap, walkPath,
							mResult.getStartPos(),
							mResult.getTargetPos());
					mWalkRouteOverlay.removeFromMap();
					mWalkRouteOverlay.addToMap();
					mWalkRouteOverlay.zoomToSpan();
					((MainActivity) getActivity()).tvMainBikeTime.setText((int) (walkPath.getDuration() / 60) + "");
					((MainActivity) getActivity()).tvMainBikeDistance.setText((int) walkPath.getDistance() + "");
					if (!((MainActivity) getActivity()).isReserve) {
						((MainActivity) getActivity()).showBicycleInfo();
					}
				} else if (walkRouteResult != null && walkRouteResult.getPaths() == null) {
					MessageUtils.showShortToast(getActivity(), "对不起，没有搜索到相关数据");
				}

			} else {
				MessageUtils.showShortToast(getActivity(), "对不起，没有搜索到相关数据");
			}
		} else {
			MessageUtils.showShortToast(getActivity(), "对不起，没有搜索到相关数据");
		}
	}

	/**
	 * Clearing isStart here is what moves onLocationChanged onto its recording branch.
	 */
	private void addStartMarker(LatLng latLng) {
		isStart = false;
		Bitmap qidian = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike_qi);
		BitmapDescriptor desQidian = BitmapDescriptorFactory.fromBitmap(qidian);
		MarkerOptions optQidian = new MarkerOptions()
				.icon(desQidian).position(latLng);
		markerQidian = aMap.addMarker(optQidian);
		markerQidian.setClickable(false);// 不可点击
	}

	/**
	 * 添加圆
	 *
	 * @param latLngLoc 圆心
	 * @param radius    半径
	 */
	private void addCircle(LatLng latLngLoc, double radius) {
		// Like addMarker, this keeps a single accuracy circle; the caller must null mCircle to
		// redraw it.
		if (mCircle != null) {
			return;
		}
		CircleOptions options = new CircleOptions();
		options.strokeWidth(0);
		options.fillColor(FILL_COLOR);
		options.center(latLngLoc);
		options.radius(radius);
		mCircle = aMap.addCircle(options);
	}

	/**
	 * 画线时,清除地图覆盖物
	 */
	private void drawParkingBeforeCleanAmap() {
		// Called only while recording a ride. It assumes the accuracy circle, the location dot and
		// the start marker all exist, which holds after the first fix and the first ride point.
		clearRoute();
		clearCenter();

		clearAllBikes();//清除车子图标
		mCircle.remove();
		mLocMarker.remove();
		markerQidian.remove();
	}

	/**
	 * Removes every overlay from the map but leaves the lists and marker fields unchanged.
	 */
	public void aMapClean() {
		aMap.clear();
	}

	/**
	 * Forgets the fence and parking shapes for the containment checks. The shapes stay on the map
	 * until aMapClean or clearLine clears it.
	 */
	public void cleanFacelist() {
		polygonList.clear();
		circleList.clear();
		parkingMarkerList.clear();
	}

	public void drawFence(ArrayList<LatLng> arr) {
		//画多边形围栏
		PolygonOptions polygonOptions = new PolygonOptions();
		// The points are used in list order as the polygon's vertices.
		polygonOptions.addAll(arr);
		polygonOptions.strokeWidth(5)
				.strokeColor(Color.argb(100, 0, 150, 230))
				.fillColor(Color.argb(20, 0, 150, 230));
		polygon = aMap.addPolygon(polygonOptions);
		polygonList.add(polygon);
	}

	/**
	 * The radius is in metres. Each circle joins circleList for isBikeInParkingArea.
	 */
	public void drawParkingArea(LatLng latLng, int radius) {
		addParkingMarker(latLng);

		CircleOptions circleOption = new CircleOptions();
		circleOption.center(latLng).radius(radius).strokeColor(Color.argb(50, 253, 159, 35))
				.fillColor(Color.argb(30, 253, 159, 35)).strokeWidth(5);//设置圆心，半径，边框颜色，填充颜色以及边框线宽度
		circle = aMap.addCircle(circleOption);//在地图上显示圆
		circleList.add(circle);
	}

	public void addParkingMarker(LatLng latLng) {
		Bitmap park = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_parking);
		BitmapDescriptor desPark = BitmapDescriptorFactory.fromBitmap(park);
		MarkerOptions optPark = new MarkerOptions()
				.icon(desPark).position(latLng);
		Marker parkMarker = aMap.addMarker(optPark);
		parkMarker.setClickable(false);// 不可点击
		parkingMarkerList.add(parkMarker);
	}

	//判断车子是否在某个围栏的多边形内
	public boolean isBikeInFence(LatLng locLatLng) {
		// True if any fence polygon contains the point. An empty polygonList gives false.
		for (Polygon p : polygonList) {
			if (p.contains(locLatLng)) {
				return true;
			}
		}

		return false;
	}

	//判断车子是否在停车区域
	public boolean isBikeInParkingArea(LatLng locLatlng) {
		for (Circle c : circleList) {
			if (c.contains(locLatlng)) {
				return true;
			}
		}
		return false;
	}

	//isBikeInParkingArea的简单提示
	private void isBikeInParkingAreaShowToast(LatLng locLatlng) {
		// Three outcomes: outside every fence; inside a fence but in no parking circle; or inside
		// both, when the bike can be returned.
		if (isBikeInFence(locLatlng)) {
			if (isBikeInParkingArea(locLatlng)) {
				MessageUtils.showLongToast(getContext(), "您当前在停车区域内，可还车结算");
			} else {
				MessageUtils.showLongToast(getContext(), "您当前不在停车区域内，请到停车区域内还车");
			}
		} else {
			MessageUtils.showLongToast(getContext(), "注意：您当前已行驶至电子围栏外！");
		}
	}

	/**
	 * 开始进行callAnimation动画
	 */
	private void startAnim(View view) {
		// Loads the rotation animation with a linear interpolator, so the spin has a constant
		// speed.
		Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			view.clearAnimation();
			view.startAnimation(operatingAnim);
		}
	}


	/**
	 * The bike last tapped. addClickBike needs it to be set.
	 */
	Bike mClickBike;
	/**
	 * Camera target as strings. An empty value means no fix or camera stop has been recorded yet.
	 */
	String mLat;
	String mLng;
	Marker oldClickBike;

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	/**
	 * Reads all saved ride points and returns the straight-line metres between the last two. With
	 * fewer than two points it returns 0.
	 */
	private double distance() {
		double dis = 0;
		List<RouteSavePoi> datas = new ArrayList<>();
		datas.clear();
		datas.addAll(Arad.db.findAll(RouteSavePoi.class));
		if (datas.size() > 1) {
			mLatLng1 = new LatLng(datas.get(datas.size() - 2).getLat(), datas.get(datas.size() - 2).getLng());
			mLatLng2 = new LatLng(datas.get(datas.size() - 1).getLat(), datas.get(datas.size() - 1).getLng());
			dis = AMapUtils.calculateLineDistance(mLatLng1, mLatLng2);
		}
		return dis;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {

			// The province, city and district parts are joined so that this prefix can be cut from
			// the formatted address. For example, if simple has length 2 and complete is that
			// prefix plus "X Road", the substring keeps "X Road".
			String simple = result.getRegeocodeAddress().getProvince()
					+ result.getRegeocodeAddress().getCity()
					+ result.getRegeocodeAddress().getDistrict();
			String complete = result.getRegeocodeAddress().getFormatAddress();
			
			// The reply is handled by the mWhere value set in the latest queryAds call. "1" and
			// "2" form the trip chain, and any other value, such as "" from a bike tap, fills the
			// two address views.
			if (TextUtils.equals(mWhere, "1")) {
				mQidian = complete.substring(simple.length(), complete.length());
				// The end of an earlier trip is not this trip's end.
				mZhongdian = null;

				if(TextUtils.isEmpty(mQidian)) {
					mQidian = "未检索到地理位置信息";
				}

				// Once the first address is known, the lock position is read from preferences,
				// converted from GPS, and geocoded with "2". The "2" reply fills mZhongdian.
				LatLng latLng = new LatLng(Double.parseDouble(Arad.preferences.getString("locked_lat"))
						, Double.parseDouble(Arad.preferences.getString("locked_lng")));

				LatLonPoint latLonPoint = new LatLonPoint(changeGPS2AMAP(getActivity(), latLng).latitude
						, changeGPS2AMAP(getActivity(), latLng).longitude);
				//解锁后请求的是终点
				queryAds(latLonPoint, "2");

			} else if (TextUtils.equals(mWhere, "2")) {
				mZhongdian = complete.substring(simple.length(), complete.length());

				if(TextUtils.isEmpty(mZhongdian)) {
					mZhongdian = "未检索到地理位置信息";
				}

			} else {
				((MainActivity) getActivity()).txtBicycleAddress.setText(complete.substring(simple.length(), complete.length()));
				((MainActivity) getActivity()).tvMainReservePoi.setText(complete.substring(simple.length(), complete.length()));
			}

			// A trip is posted only when both addresses are set and a trip id is stored. The
			// success handler blanks that id, which stops a repeat post.
			if(!TextUtils.isEmpty(mQidian) && !TextUtils.isEmpty(mZhongdian)) {
				String id = Arad.preferences.getString("trip_id");
				if(!TextUtils.isEmpty(id)) {
					httpPostTrip(id, mQidian, mZhongdian);
				}
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

	}

	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {

	}

	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int rCode) {

	}

	/**
	 * Removes the bike markers and turns on recording, so the next fix becomes the ride's start
	 * point.
	 */
	public void unlockDrawLine() {
		clearAllBikes();
		startDrawLine = true;
	}

	/**
	 * After aMap.clear() removes everything, these references are nulled so the add methods draw
	 * new overlays. The polyline is restarted empty, and mFirstFix is cleared so the next fix
	 * redraws the dot and recentres.
	 */
	public void clearLine() {
		startDrawLine = false;
		aMap.clear();
		mCenterLocMarker = null;
		mLocMarker = null;
		mCircle = null;
		mPolyoptions = new PolylineOptions();
		mPolyoptions.width(15f).color(ContextCompat.getColor(getActivity(), R.color.orange));
		mFirstFix = false;
		addCenterMarker(aMap.getCameraPosition().target);
	}

	/**
	 * 遍历mMarkerList并删除所有车子Marker
	 */
	public void clearAllBikes() {
		// Removes the markers from the map but keeps them in mMarkerList.
		if (mMarkerList.size() != 0) {
			for (Marker marker : mMarkerList) {
				marker.remove();
			}
		}
	}

	/**
	 * Re-adds a marker at the tapped bike's position, converted from GPS, and keeps it in
	 * oldClickBike for clearClickBike.
	 */
	public void addClickBike() {
		Bitmap clickBike = BitmapFactory.decodeResource(this.getResources(), R.drawable.tag_bike);
		BitmapDescriptor desBike = BitmapDescriptorFactory.fromBitmap(clickBike);

		LatLng latLngBike = new LatLng(mClickBike.getLatitude(), mClickBike.getLongitude());

		MarkerOptions optBike = new MarkerOptions()
				.icon(desBike).position(changeGPS2AMAP(getActivity(), latLngBike));
		oldClickBike = aMap.addMarker(optBike);
	}

	public void clearClickBike() {
		if (oldClickBike != null) {
			oldClickBike.remove();
		}
	}

	public void clearCenter() {
		if (mCenterLocMarker != null) {
			mCenterLocMarker.remove();
			mCenterLocMarker = null;
		}
	}

	/**
	 * Puts the centre pin back at the camera target only if none is shown, so repeated calls add
	 * nothing more.
	 */
	public void addCenter() {
		if (mCenterLocMarker == null) {
			addCenterMarker(aMap.getCameraPosition().target);
		}
	}

	/**
	 * Removes the route lines but keeps the overlay object, so onMapClick and startLocation can
	 * still remove and null it.
	 */
	public void clearRoute() {
		if (mWalkRouteOverlay != null) {
			mWalkRouteOverlay.removeFromMap();
		}
	}

	/**
	 * Converts a coordinate from GPS into the map SDK's coordinate system. Positions from bikes
	 * and preferences pass through it before being drawn or geocoded.
	 */
	public LatLng changeGPS2AMAP(Context context, LatLng sourceLatlng) {
		//生成一个GPS坐标点的LatLng对象，传入需要转化的经纬度值
		CoordinateConverter coordinateConverter = new CoordinateConverter(context);
		coordinateConverter.from(CoordinateConverter.CoordType.GPS);
		coordinateConverter.coord(sourceLatlng);
		LatLng desLatLng = coordinateConverter.convert();
		return desLatLng;
	}

	/**
	 * Starts an asynchronous reverse geocode within 100 m of the point. The where tag is kept in
	 * mWhere so onRegeocodeSearched knows what the address is for.
	 */
	public void queryAds(LatLonPoint point, String where) {

		mWhere = where;

		GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
		geocodeSearch.setOnGeocodeSearchListener(this);
		RegeocodeQuery query = new RegeocodeQuery(point, 100F, GeocodeSearch.AMAP);
		geocodeSearch.getFromLocationAsyn(query);
	}

	private String mWhere;

	/**
	 * Posts the trip id with both address strings. onError does nothing, so a failed post leaves
	 * the stored id and coordinates as they were.
	 */
	private void httpPostTrip(String id, String qidian, String zhongdian) {
		APIFactory.getApiInstance().postTrip(id, qidian, zhongdian)
				.compose(RxHelper.handleResult())
				.subscribe(new Subscriber<PostTrip>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(PostTrip postTrip) {
						//提交成功,清除一些缓存
						Arad.preferences.putString("trip_id", "");
						Arad.preferences.putString("unlock_lat", "");
						Arad.preferences.putString("unlock_lng", "");
						Arad.preferences.putString("locked_lat", "");
						Arad.preferences.putString("locked_lng", "");
						Arad.preferences.flush();
					}
				});
	}

	/**
	 * Shows or hides the centre-pin overlay with the nearby-bike count. GONE also frees its layout
	 * space.
	 */
	public void isShowNearBikeView(boolean isShow) {
		layout_centerMarkerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
}
