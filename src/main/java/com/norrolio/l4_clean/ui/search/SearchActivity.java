/*
 * Runs a place search screen in one of two modes chosen by the "key" extra. In the first mode the
 * user picks a destination, and its coordinates go back to the caller. In the second mode the user
 * chooses a usual address, which is sent to the server. Each edit of the search box starts an
 * asynchronous POI search limited to the city from the latest location fix, and the results fill
 * mPoiItems, which mAdapter shows. A chosen result is stored in the local history table, which
 * initData loads into mHistorys. Usual addresses come from httpGetList into the mId, mLat and mLng
 * fields, and httpChangeAds posts a bus event that this activity also receives to reload them.
 */
package com.norrolio.l4_clean.ui.search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.widget.LinearLayoutForListView;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.adapter.SearchAdapter;
import com.norrolio.l4_clean.adapter.SearchHistoryAdapter;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.SearchHistory;
import com.norrolio.l4_clean.model.bean.UsuallyAddress;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.util.LoginUtil;
import com.norrolio.l4_clean.util.Constants;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * 位置搜索的界面
 *
 * @model 搜索附近位置
 */
public class SearchActivity extends ToolBarActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_search_bar)
    EditText etSearchBar;
    @BindView(R.id.tv_search_bar)
    TextView tvSearchBar;
    @BindView(R.id.tv_search_my_position)
    TextView tvSearchMyPosition;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_search_history)
    LinearLayoutForListView llSearchHistory;
    @BindView(R.id.tv_search_history_clear)
    TextView tvSearchHistoryClear;
    @BindView(R.id.iv_usually_address_star1)
    ImageView ivUsuallyAddressStar1;
    @BindView(R.id.tv_usually_address_title1)
    TextView tvUsuallyAddressTitle1;
    @BindView(R.id.tv_usually_address_content1)
    TextView tvUsuallyAddressContent1;
    @BindView(R.id.rl_usually_address1)
    RelativeLayout rlUsuallyAddress1;
    @BindView(R.id.iv_usually_address_star2)
    ImageView ivUsuallyAddressStar2;
    @BindView(R.id.tv_usually_address_title2)
    TextView tvUsuallyAddressTitle2;
    @BindView(R.id.tv_usually_address_content2)
    TextView tvUsuallyAddressContent2;
    @BindView(R.id.rl_usually_address2)
    RelativeLayout rlUsuallyAddress2;
    /**
     * Container of the usual-address rows; initData shows it only in mode 0 and hides it in mode
     * 1.
     */
    @BindView(R.id.search_head)
    LinearLayout searchHead;
    /**
     * Trimmed text of the search box, set on every edit and passed to the query as its keyword.
     */
    private String mKeyWord;
    /**
     * City from the last successful location fix; it stays null until onLocationChanged runs, so
     * searches typed before that pass a null city.
     */
    private String mSearchCity;
    private PoiSearch mPoiSearch;
    /**
     * The latest query sent; onPoiSearched compares each result's query with it so that only the
     * newest search fills the list.
     */
    private PoiSearch.Query mQuery;
    private SearchAdapter mAdapter;
    /**
     * Holds 0 for picking a destination (key 0 or absent) and 1 for editing a usual address (key 1
     * or 9); historyListener branches on it.
     */
    private int way; //根据不同的标识来进入不同的搜索地址的页面
    private LatLonPoint mLatLonPoint;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place, so the adapter keeps
     * the same reference.
     */
    private List<PoiItem> mPoiItems = new ArrayList<>();
    private SearchHistory mSearchHistory;
    /**
     * History records loaded from the database, shown in reversed order; historyListener indexes
     * into this list.
     */
    private List<SearchHistory> mHistorys = new ArrayList<>();
    private AMapLocationClient mlocationClient;//定位发起端，默认调用GPS和网络来定位
    /**
     * Server ids of the two usual addresses. In mode 1 at most one of them comes from the intent
     * extras; in mode 0 httpGetList fills them.
     */
    private String mId1, mId2;
    /**
     * Coordinates of the usual addresses, kept as the strings the server sent; onClick parses them
     * with Double.valueOf and treats an empty value as an unset slot.
     */
    private String mLat1, mLng1, mLat2, mLng2;
    /**
     * Created in initData just before initLocation, which requests the permissions through it.
     */
    RxPermissions mRxPermissions;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Views must be bound before initData reads or changes any of them.
        ButterKnife.bind(this);
        disableSlideBack();//设置禁止侧滑关闭
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so bus events stop reaching this activity once
        // it is destroyed.
        Arad.bus.unregister(this);
        if (null != mlocationClient) {
            // Stops updates before releasing the client; the null check covers the case where no
            // permission was granted and the client was never built.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Arad.bus.register(this);
        // Copies the stored records into the list that the history adapter will display.
        mHistorys.addAll(Arad.db.findAll(SearchHistory.class));
        if (mHistorys.size() != 0) {
            // Reverses the order the database returned, so the history rows and the indices
            // historyListener reads both follow this reversed order.
            Collections.reverse(mHistorys);
            llSearchHistory.setVisibility(View.VISIBLE); //显示搜索历史
            tvSearchHistoryClear.setVisibility(View.VISIBLE); //显示清空历史
            //点击历史记录的跳转
            llSearchHistory.setOnItemClickLinstener(historyListener);
            llSearchHistory.setAdapter(new SearchHistoryAdapter(this, mHistorys));
        } else {
            llSearchHistory.setVisibility(View.GONE); //隐藏搜索历史
            tvSearchHistoryClear.setVisibility(View.GONE); //隐藏清空历史
        }
        // Depends only on login state, not on mode; searchHead below decides whether the whole
        // usual-address block is shown at all.
        if (!LoginUtil.isLogin()) {
            rlUsuallyAddress1.setVisibility(View.GONE); //隐藏常用地址
            rlUsuallyAddress2.setVisibility(View.GONE); //隐藏常用地址
        } else {
            rlUsuallyAddress1.setVisibility(View.VISIBLE); //显示常用地址
            rlUsuallyAddress2.setVisibility(View.VISIBLE); //显示常用地址
        }
        etSearchBar.addTextChangedListener(etWatcher);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchAdapter(this, mPoiItems);
        rvSearch.setAdapter(mAdapter);
        // Bundle.getInt returns 0 for a missing key, so an intent without "key" opens destination
        // mode. A value other than 0, 1 or 9 sets no click listener and leaves way at 0.
        if (this.getIntent().getExtras().getInt("key") == Constants.MAIN) {
            way = 0;
            etSearchBar.setHint("来找我呀~");
            searchHead.setVisibility(View.VISIBLE); //显示常用地址
            mAdapter.setClickListener(mainListener); //设置点击事件，跳到mainactivity页面
            httpGetList(); //获取常用地址列表
        } else if (this.getIntent().getExtras().getInt("key") == Constants.USUALLY_ADDRESS || this.getIntent().getExtras().getInt("key") == Constants.USUALLY_ADDRESS_CHANGE) {
            way = 1;
            etSearchBar.setHint("输入常用地址");
            searchHead.setVisibility(View.GONE); //隐藏常用地址
            mAdapter.setClickListener(addressListener); //设置点击事件，更新常用地址
            // id1 wins when both are given. With neither, both ids stay null and a pick adds a new
            // address instead of updating one.
            if (!TextUtils.isEmpty(this.getIntent().getExtras().getString("id1"))) {
                mId1 = this.getIntent().getExtras().getString("id1"); //常用地址的id
            } else if (!TextUtils.isEmpty(this.getIntent().getExtras().getString("id2"))) {
                mId2 = this.getIntent().getExtras().getString("id2"); //常用地址的id
            }
        }
        mRxPermissions = new RxPermissions(this);
        // 定位初始化
        initLocation();
    }

    /**
     * 获取定位信息
     */
    private void initLocation() {
        // requestEach emits once per permission, so this callback can run up to four times. The
        // null check builds the client only once, and isStarted keeps later grants from starting
        // it again. For example, if all four are granted, the client is built and started on the
        // first emission and the other three do nothing. Any granted permission in the list
        // reaches this branch.
        mRxPermissions.requestEach(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            if (mlocationClient == null) {
                                //初始化定位
                                mlocationClient = new AMapLocationClient(SearchActivity.this);
                                //设置定位回调监听
                                mlocationClient.setLocationListener(SearchActivity.this);
                                //初始化AMapLocationClientOption对象
                                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                //设置定位是否需要地址
                                mLocationOption.setNeedAddress(true);
                                //设置定位参数
                                mlocationClient.setLocationOption(mLocationOption);
                            }
                            if (!mlocationClient.isStarted()) {
                                mlocationClient.startLocation();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 权限被拒绝，但之后仍可再次请求
                        } else if (permission.name.endsWith("_LOCATION")) {
                            // Reached when a location permission is denied and the system says no
                            // rationale should be shown, which is the case after the user has
                            // refused further prompts.
                            MessageUtils.showShortToast(SearchActivity.this, "获取定位权限失败，请到设置-应用-权限管理中，开启定位权限");
                        }
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a fix with error code 0 updates the shown address and the search city; a failed fix
        // leaves the previous values in place.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                tvSearchMyPosition.setText(aMapLocation.getAddress());
                mSearchCity = aMapLocation.getCity();
            }
        }
    }

    /**
     * 搜索地址方法
     */
    private void doSearchQuery() {
        // A new Query and PoiSearch are built on every call with an empty category, so only the
        // keyword and city narrow the search; only the first page of up to 10 items is requested.
        mQuery = new PoiSearch.Query(mKeyWord, "", mSearchCity);
        mQuery.setPageSize(10);// 设置每页最多返回多少条poiitem
        mQuery.setPageNum(0);//设置查第一页

        mPoiSearch = new PoiSearch(this, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        // The search runs in the background and reports back through onPoiSearched on this
        // activity.
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The result code i is not checked; any non-null result that carries a query is accepted.
        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
            // Each keystroke replaces mQuery, so a late result from an earlier keystroke no longer
            // equals it and is dropped. Example: typing "ab" sends queries for "a" and then "ab";
            // if the "a" result arrives last, it is ignored.
            if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                mPoiItems.clear();
                mPoiItems.addAll(poiResult.getPois());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * No single-item lookup is started in this class, so this callback has nothing to handle.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 一个输入框的监听事件
     */
    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The history block is shown only while the box is empty, but every edit still starts
            // a search, including one with an empty keyword after the box is cleared.
            if(TextUtils.isEmpty(s)){
                llSearchHistory.setVisibility(View.VISIBLE); //显示搜索历史
                tvSearchHistoryClear.setVisibility(View.VISIBLE); //显示清空历史
            }else{
                llSearchHistory.setVisibility(View.GONE); //隐藏搜索历史
                tvSearchHistoryClear.setVisibility(View.GONE); //隐藏清空历史
            }
            // Reads the box itself rather than s so that the keyword is trimmed.
            mKeyWord = etSearchBar.getText().toString().trim();
            doSearchQuery();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * 第一种进入，选中地址后返回mainActivity
     */
    private SearchAdapter.OnItemClickListener mainListener = new SearchAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            //保存到历史记录，然后带着经纬度返回mainActivity
            mSearchHistory = new SearchHistory();
            // Builds the history record from the clicked result; its POI id is the key that
            // findById and deleteById use.
            mSearchHistory.setId(mPoiItems.get(position).getPoiId());
            mSearchHistory.setTitle(mPoiItems.get(position).getTitle());
            mSearchHistory.setContent(mPoiItems.get(position).getSnippet());
            mSearchHistory.setLat(mPoiItems.get(position).getLatLonPoint().getLatitude());
            mSearchHistory.setLon(mPoiItems.get(position).getLatLonPoint().getLongitude());
            // Keeps one record per POI id: an existing record is removed before the fresh one is
            // saved.
            if (null == Arad.db.findById(SearchHistory.class, mPoiItems.get(position).getPoiId())) {
                Arad.db.save(mSearchHistory);
            } else {
                //如果这个历史记录已经存在，先删除这条记录，再新增一条
                Arad.db.deleteById(SearchHistory.class, mPoiItems.get(position).getPoiId());
                Arad.db.save(mSearchHistory);
            }
            Intent intent = new Intent(SearchActivity.this, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putDouble("lat",mSearchHistory.getLat());
            bundle.putDouble("lon",mSearchHistory.getLon());
            intent.putExtras(bundle);
            // Result code 2 with lat and lon extras is the same result that the history and
            // usual-address clicks return, so the caller handles all three the same way.
            SearchActivity.this.setResult(2, intent);
            SearchActivity.this.finish();
        }
    };

    /**
     * 第二种进入，Rxjava去改变数据的值，通知首页更改地址列表的展示
     */
    private SearchAdapter.OnItemClickListener addressListener = new SearchAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Shows progress and saves the pick to history. It then updates the usual address
            // whose id was passed in, checking mId1 before mId2, or adds a new one when neither is
            // set. The status argument is "1" for an update and null for an add. The progress
            // indicator is hidden in httpChangeAds.onCompleted.
            showProgress();
            // Each value is read once into a final because it is used both for the history record
            // and for the server call.
            final String id = mPoiItems.get(position).getPoiId();
            final String title = mPoiItems.get(position).getTitle();
            final String content = mPoiItems.get(position).getSnippet();
            final Double lat = mPoiItems.get(position).getLatLonPoint().getLatitude();
            final Double lon = mPoiItems.get(position).getLatLonPoint().getLongitude();
            //保存到历史记录
            mSearchHistory = new SearchHistory();
            mSearchHistory.setId(id);
            mSearchHistory.setTitle(title);
            mSearchHistory.setContent(content);
            mSearchHistory.setLat(lat);
            mSearchHistory.setLon(lon);
            // Follows the same one-record-per-id rule as mainListener.
            if (null == Arad.db.findById(SearchHistory.class, id)) {
                Arad.db.save(mSearchHistory);
            } else {
                //如果这个历史记录已经存在，先删除这条记录，再新增一条
                Arad.db.deleteById(SearchHistory.class, id);
                Arad.db.save(mSearchHistory);
            }

            //判断点击的哪个按钮，然后去通知首页
            if(!TextUtils.isEmpty(mId1)){
                // 执行更新常用地址
                httpChangeAds(mId1, String.valueOf(lat), String.valueOf(lon), title, content, "1");
            }else if(!TextUtils.isEmpty(mId2)){
                // 执行更新常用地址
                httpChangeAds(mId2, String.valueOf(lat), String.valueOf(lon), title, content, "1");
            }else{
                // 执行添加常用地址
                httpChangeAds(null, String.valueOf(lat), String.valueOf(lon), title, content, null);
            }
        }
    };

    /**
     * 历史地址点击之后的监听事件
     */
    private View.OnClickListener historyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads v.getId() as a position in the reversed mHistorys list. Unlike the search
            // listeners, these clicks do not save the history record again.
            if(way == 0){ //主页搜索时
                //点击历史记录之后直接跳回mainactivity
                Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("lat",mHistorys.get(v.getId()).getLat());
                bundle.putDouble("lon",mHistorys.get(v.getId()).getLon());
                intent.putExtras(bundle);
                SearchActivity.this.setResult(2, intent);
                SearchActivity.this.finish();
            }else if(way == 1){ //设置常用地址时
                //点击历史记录之后直接去通知首页
                if(!TextUtils.isEmpty(mId1)){
                    // 执行更新常用地址
                    httpChangeAds(mId1, String.valueOf(mHistorys.get(v.getId()).getLat()), String.valueOf(mHistorys.get(v.getId()).getLon()),
                            mHistorys.get(v.getId()).getTitle(), mHistorys.get(v.getId()).getContent(), "1");
                }else if(!TextUtils.isEmpty(mId2)){
                    // 执行更新常用地址
                    httpChangeAds(mId2, String.valueOf(mHistorys.get(v.getId()).getLat()), String.valueOf(mHistorys.get(v.getId()).getLon()),
                            mHistorys.get(v.getId()).getTitle(), mHistorys.get(v.getId()).getContent(), "1");
                }else{
                    // 执行添加常用地址
                    httpChangeAds(null, String.valueOf(mHistorys.get(v.getId()).getLat()), String.valueOf(mHistorys.get(v.getId()).getLon()),
                            mHistorys.get(v.getId()).getTitle(), mHistorys.get(v.getId()).getContent(), null);
                }
            }
        }
    };

    /**
     * 获取常用地址列表API
     */
    private void httpGetList() {
        // Called at start in mode 0, after request 1 returns result 2, and on every
        // ChangeUserInfoEvent.
        APIFactory.getApiInstance().usuallyAddress(null)
                .compose(RxHelper.<List<UsuallyAddress>>handleResult())
                .subscribe(new Subscriber<List<UsuallyAddress>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are ignored, so the rows keep whatever they showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<UsuallyAddress> usuallyAddresses) {
                        // Only a list of exactly one or two entries changes the rows; a list of
                        // three matches neither size check and leaves everything as it was. Entry
                        // 0 always fills slot 1 and entry 1 fills slot 2.
                        if (usuallyAddresses.size() == 0) {
                            //这里什么都不用做
                        }else{
                            if (usuallyAddresses.size() == 1) {
                                ivUsuallyAddressStar1.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle1.setText(usuallyAddresses.get(0).getAddress());
                                tvUsuallyAddressContent1.setText(usuallyAddresses.get(0).getAddress_ext());
                                mLat1 = usuallyAddresses.get(0).getLat();
                                mLng1 = usuallyAddresses.get(0).getLng();
                                mId1 = usuallyAddresses.get(0).getId();
                            }
                            if (usuallyAddresses.size() == 2) {
                                ivUsuallyAddressStar1.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle1.setText(usuallyAddresses.get(0).getAddress());
                                tvUsuallyAddressContent1.setText(usuallyAddresses.get(0).getAddress_ext());
                                mLat1 = usuallyAddresses.get(0).getLat();
                                mLng1 = usuallyAddresses.get(0).getLng();
                                mId1 = usuallyAddresses.get(0).getId();
                                ivUsuallyAddressStar2.setImageResource(R.drawable.icon_star);
                                tvUsuallyAddressTitle2.setText(usuallyAddresses.get(1).getAddress());
                                tvUsuallyAddressContent2.setText(usuallyAddresses.get(1).getAddress_ext());
                                mLat2 = usuallyAddresses.get(1).getLat();
                                mLng2 = usuallyAddresses.get(1).getLng();
                                mId2 = usuallyAddresses.get(1).getId();
                            }
                        }
                    }
                });
    }


    /**
     * 添加更改常用地址API
     */
    private void httpChangeAds(String id, String lat, String lon, String address, String ext, String status) {
        // Sends the add or update. On success it notifies subscribers and closes with result 2; on
        // failure it only shows the error text.
        APIFactory.getApiInstance().updateAddress(id, lat, lon, address, ext, status)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext has already called finish, so this toast appears while
                        // the screen is closing.
                        hideProgress();
                        MessageUtils.showLongToast(SearchActivity.this, "修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(SearchActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // This activity is registered on the bus as well, so its own onEvent also
                        // reloads the usual-address list.
                        Arad.bus.post(new EventModel.ChangeUserInfoEvent());
                        // Result code 2 without extras; unlike the destination picks, this returns
                        // no lat or lon.
                        SearchActivity.this.setResult(2);
                        SearchActivity.this.finish();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 answered with result 2 reloads the usual addresses; any other pair
        // is ignored.
        if (requestCode == 1 && resultCode == 2) {
            httpGetList();
        }
    }

    @OnClick({R.id.tv_search_history_clear, R.id.rl_usually_address1, R.id.rl_usually_address2, R.id.tv_search_bar})
    public void onClick(View view) {
        // The intent and bundle are built up front but used only by the branches that return
        // coordinates or open another search.
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //点击了清空历史记录
            case R.id.tv_search_history_clear:
                // Deletes each stored record one at a time, empties mHistorys and its rows, and
                // hides the history block.
                ArrayList<SearchHistory> lists = Arad.db.findAll(SearchHistory.class);
                if (lists.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        Arad.db.delete(lists.get(i));
                    }
                }
                mHistorys.clear();
                llSearchHistory.removeAllViews();
                llSearchHistory.setVisibility(View.GONE); //隐藏搜索历史
                tvSearchHistoryClear.setVisibility(View.GONE); //隐藏清空历史
                break;
            //点击了常用地址1
            case R.id.rl_usually_address1:
                // A slot with stored coordinates returns them as the result. For example, lat
                // "39.9" and lng "116.4" become the doubles 39.9 and 116.4. An empty slot opens
                // another search with key 9, which initData treats like mode 1 with no id, so the
                // pick there is added as a new address.
                if (!TextUtils.isEmpty(mLat1)&&!TextUtils.isEmpty(mLng1)) {
                    bundle.putDouble("lat", Double.valueOf(mLat1));
                    bundle.putDouble("lon", Double.valueOf(mLng1));
                    intent.putExtras(bundle);
                    SearchActivity.this.setResult(2, intent);
                    SearchActivity.this.finish();
                }else{
                    bundle.putInt("key", Constants.USUALLY_ADDRESS_CHANGE);
                    this.startActivity(SearchActivity.class, bundle);
                }
                break;
            //点击了常用地址2
            case R.id.rl_usually_address2:
                // Applies the same rule to the second slot, using mLat2 and mLng2.
                if (!TextUtils.isEmpty(mLat2)&&!TextUtils.isEmpty(mLng2)) {
                    bundle.putDouble("lat", Double.valueOf(mLat2));
                    bundle.putDouble("lon", Double.valueOf(mLng2));
                    intent.putExtras(bundle);
                    SearchActivity.this.setResult(2, intent);
                    SearchActivity.this.finish();
                }else{
                    bundle.putInt("key", Constants.USUALLY_ADDRESS_CHANGE);
                    this.startActivity(SearchActivity.class, bundle);
                }
                break;
            case R.id.tv_search_bar:
                // Closes without setting a result.
                this.finish();
                break;
        }
    }

    /**
     * EventBus注册更新常用地址列表的返回监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModel.ChangeUserInfoEvent event) {
        // Posted by httpChangeAds; ThreadMode.MAIN delivers it on the main thread, and it
        // refreshes the usual-address rows.
        httpGetList();
    }
}
