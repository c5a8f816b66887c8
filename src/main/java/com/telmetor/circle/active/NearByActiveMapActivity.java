/*
 * Shows a Baidu map centred on the user's location and marks the activities inside the visible
 * area. onResume starts the location client that onCreate sets up. A usable fix dismisses the
 * progress dialog and animates the map to it, and every finished map movement, that one included,
 * asks the server for activities between the screen's lower-left and upper-right corners. The
 * response replaces activeInfos and redraws the markers. Tapping a marker fills and shows the
 * shared info window, tapping the window opens the activity detail, and the menu item hands the
 * current list to the list screen.
 */
package com.telmetor.circle.active;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.http.SimpleHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户当前所在位置的附近活动地图
 */
public class NearByActiveMapActivity extends CircleActivity {
    @BindView(R.id.mapViewMv)
    com.baidu.mapapi.map.MapView mapViewMv;
    ProgressDialog progressDialog = null;
    LocationClient mLocClient;
    static BDLocation lastLocation = null;
    private BaiduSDKReceiver mBaiduReceiver;
    private BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    /**
     * One inflated view serves every marker's info window; createInfoWindow rewrites its contents
     * on each marker tap.
     */
    private RelativeLayout baidumap_infowindow;//自定义infowindow
    /**
     * Holds the last list returned by the nearby request. It stays null until the first successful
     * response with data, and both the marker drawing and the list menu read it.
     */
    private List<ActiveInfo> activeInfos;//收到活动的数据
    /**
     * Set on each marker tap and read when the info window itself is tapped.
     */
    private ActiveInfo activeInfoSelect;//选择的活动
    private ActiveAdapter adapter;
    /**
     * Request code sent with the fine-location permission request below.
     */
    private int REQUEST_CODE_WRITE_CONTACTS = 100;//百度定位权限


    /**
     * Receives fixes from mLocClient once it is registered in showMapWithLocationClient and
     * started in onResume.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_by_active_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("附近的活动");
        com.baidu.mapapi.map.MyLocationConfiguration.LocationMode mCurrentMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;

        mBaiduMap = mapViewMv.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Starts at zoom 12, the same level the location fix later recentres to.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(12.0f);
        mBaiduMap.setMapStatus(msu);
        mapViewMv.setLongClickable(true);
        mBaiduMap.setMyLocationConfigeration(new com.baidu.mapapi.map.MyLocationConfiguration(mCurrentMode, true, null));


        // The permission prompt does not block; the location client is built right after, without
        // waiting for the user's answer.
        requestLocationPermission();
        // Builds the dialog and the client only; the client does not start locating until
        // onResume.
        showMapWithLocationClient();
        // Inflated with no parent; it reaches the screen only when wrapped in an InfoWindow on
        // marker tap.
        baidumap_infowindow = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.info_window, null);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(mBaiduReceiver, iFilter);

        // This listener is what triggers every nearby fetch, so without it no markers ever load.
        mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
        mBaiduMap.setOnMapClickListener(mapClickListener);

        baidumap_infowindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is hidden before navigating, so it is gone on return. The detail
                // opens only when the selected activity has a non-null, non-empty id.
                mBaiduMap.hideInfoWindow();
                if (activeInfoSelect != null && activeInfoSelect.getActiveId() != null && !activeInfoSelect.getActiveId().isEmpty()) {
                    Intent intent = new Intent(NearByActiveMapActivity.this, ActiveInfoDetailActivity.class);
                    intent.putExtra("activeId", activeInfoSelect.getActiveId());//活动ID
                    startActivity(intent);//跳转到活动详情
                }
            }
        });
    }

    /**
     * 请求定位权限，
     */
    private void requestLocationPermission() {
        // Runtime permissions exist from API 23 (M) on; below that the manifest grant applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_WRITE_CONTACTS);
            }
        }
    }


    /**
     * 获取当前屏幕范围内的附近活动
     */
    private void getNearByActive() {
        // The corners come from the full display size, not the map view. For example, on a
        // 1080x1920 display the lower-left point is (0, 1920) and the upper-right is (1080, 0), in
        // pixels with y growing downward.
        DisplayMetrics dm   = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int         widthPixels = dm.widthPixels;
        int                  heightPixels= dm.heightPixels;
        //初始化左下角坐标点
        Point        pt = new Point();
        pt.x = 0;
        pt.y = dm.heightPixels;
        LogUtil.debug("pt="+pt.toString());
        LogUtil.debug("mBaiduMap="+mBaiduMap.toString());
        LogUtil.debug("mBaiduMap.getProjection()="+mBaiduMap.getProjection().toString());
        // fromScreenLocation maps the pixel to latitude/longitude through the current projection,
        // so the result follows wherever the map has just settled.
        LatLng      ll = mBaiduMap.getProjection().fromScreenLocation(pt);
        LogUtil.debug("左下角经纬度 x:" + ll.latitude + " y:" + ll.longitude);
        Point       pty = new Point();
        pty.x = dm.widthPixels;
        pty.y = 0;
        LatLng     lly = mBaiduMap.getProjection().fromScreenLocation(pty);
        LogUtil.debug("右上角经纬度 x:" + lly.latitude + " y:" + lly.longitude);
        // Sends the lower-left then the upper-right latitude/longitude with page 1; the answer
        // arrives in nearbyHandler.
        SimpleHttp.Activity.getNearByActive(ll.latitude,ll.longitude,lly.latitude,lly.longitude,1, nearbyHandler);
    }

    /**
     * 在地图上显示指定经纬度
     *
     * @param latitude
     * @param longtitude
     */
    private void showMap(double latitude, double longtitude) {
        com.baidu.mapapi.model.LatLng llA = new com.baidu.mapapi.model.LatLng(latitude, longtitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(llA);
        converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
        LatLng convertLatLng = converter.convert();
        OverlayOptions ooA = new MarkerOptions().position(convertLatLng).icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_near_time)).zIndex(4)
                .draggable(false);
        mBaiduMap.addOverlay(ooA);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17.0f);
        mBaiduMap.animateMapStatus(u);
    }

    /**
     * 显示当前位置
     */
    private void showMapWithLocationClient() {
        String locatingMessage = getResources().getString(R.string.Making_sure_your_location);

        // The dialog stays up until a usable fix reaches onReceiveLocation or the user cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(locatingMessage);
        DialogInterface.OnCancelListener dialogInterface = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log.d("map", "cancel retrieve location");
                // Cancelling can only come from the back key, since outside touches are ignored.
                // It closes the whole screen rather than leaving a map without a position.
                finish();
            }

        };
        progressDialog.setOnCancelListener(dialogInterface);
        progressDialog.show();
        //定位初始化
        mLocClient = new com.baidu.location.LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 打开gps
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // The span is in milliseconds: 6000000 ms is 100 minutes, so after the first fix further
        // updates come rarely while the screen stays open.
        option.setScanSpan(6000000);

        // 设置需要地址信息
        option.setAddrType("all");

        // The options are stored on the client, but nothing is located until start() runs in
        // onResume.
        mLocClient.setLocOption(option);
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix only shows a toast; the progress dialog keeps showing until a later good
            // fix or a cancel.
            if (location == null) {
                UIHelper.showSelfToast(NearByActiveMapActivity.this,"获取位置信息失败");
                return;
            } else {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());
                LogUtil.debug("addrstr=" + location.getAddrStr());
                LogUtil.debug("location.getLatitude=" + location.getLatitude());
                LogUtil.debug("location.getLongitude=" + location.getLongitude());
            }
            int locType = location.getLocType();
            // Only GPS, network, offline and cached fixes count as usable. Any other type shows
            // the same failure toast and leaves the dialog up.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                UIHelper.showSelfToast(NearByActiveMapActivity.this,"获取位置信息失败");
                return;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // Removes the markers of any earlier fetch before recentring.
            mBaiduMap.clear();
            // The nearby request goes out once the animation below ends, for the recentred viewport.
            com.baidu.mapapi.model.LatLng llA = new com.baidu.mapapi.model.LatLng(location.getLatitude(), location.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(llA);
            // The fix passes through the converter from the COMMON type before it becomes the new
            // map centre.
            converter.from(com.baidu.mapapi.utils.CoordinateConverter.CoordType.COMMON);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(converter.convert(), 12);
            mBaiduMap.animateMapStatus(u);


        }

        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null) {
                UIHelper.showSelfToast(NearByActiveMapActivity.this,"获取位置信息失败");
            }
        }

    }

    /**
     * 地图点击事件监听器
     */
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
            // Hides only once a window has been created. activeInfoSelect keeps the last tapped
            // activity.
            if (mInfoWindow != null) {       //影藏InfoWindow监听
                mBaiduMap.hideInfoWindow();
            }
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    /**
     * 点击marker的监听事件
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            String title = marker.getTitle();//获取活动Id
            // Relies on each marker carrying its ActiveInfo under the key "active", which
            // showNearByActive puts in the extra-info bundle.
            activeInfoSelect = (ActiveInfo) marker.getExtraInfo().get("active");
            LogUtil.debug("activeInfo = " + activeInfoSelect.toString());
            com.baidu.mapapi.model.LatLng ll = marker.getPosition();//自定义infowindow latlng
            LogUtil.debug("ll.latitude = " + ll.latitude);
            LogUtil.debug("baidumap_infowindow = " + baidumap_infowindow.toString());
            // The same view is refilled on every tap, so the window always shows the most recently
            // tapped activity.
            createInfoWindow(baidumap_infowindow, activeInfoSelect);
            // The window is placed at the marker's position with a vertical offset of -60.
            mInfoWindow = new InfoWindow(baidumap_infowindow, ll, -60);//创建InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
            // Returning true reports the tap as handled.
            return true;
        }
    };

    /**
     * 监听地图滑动状态
     */
    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {

        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         * @param status 地图状态改变开始时的地图状态
         */
        public void onMapStatusChangeStart(MapStatus status) {

        }

        /**
         * 地图状态变化中
         * @param status 当前地图状态
         */
        public void onMapStatusChange(MapStatus status) {

        }

        /**
         * 地图状态改变结束
         * @param status 地图状态改变结束后的地图状态
         */
        public void onMapStatusChangeFinish(MapStatus status) {

            // Runs after gestures and programmatic animations alike, so each pan, zoom or
            // recentring sends one new request for the area now on screen.
            com.baidu.mapapi.model.LatLng _latLng = status.target;
            System.out.println(_latLng.latitude + "," + _latLng.longitude);
            LogUtil.debug("滑动后定位的中心点经纬度为纬度="+_latLng.latitude+",经度="+_latLng.longitude);
            getNearByActive();

        }
    };

    /**
     * 地图界面的界面管理器
     */
    static class InfoWindowHolder {
        @BindView(R.id.activeBackgroundSdv)
        SimpleDraweeView activeBackgroundSdv;
        @BindView(R.id.activeTitleTv)
        TextView activeTitleTv;
        @BindView(R.id.activeJoinNumTv)
        TextView activeJoinNumTv;

        /**
         * Binds the three fields through NearByActiveMapActivity$InfoWindowHolder_ViewBinding.
         * createInfoWindow builds one holder per view and keeps it as the view's tag.
         */
        InfoWindowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String message = getResources().getString(R.string.Network_error);

            if (action.equals("permission check error")) {
                message = getResources().getString(R.string.please_check);
            } else if (action.equals("network error")) {
            }
        }
    }




    @Override
    protected void onPause() {
        // Stops location updates while the screen is hidden; onResume starts the client again.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // Only hides when a window was ever created, matching the guard in the map click listener.
        if (mInfoWindow != null) {
            mBaiduMap.hideInfoWindow();
        }
        super.onPause();
        this.lastLocation = null;
    }

    @Override
    public void onResume() {
        if (mLocClient != null) {
            // The client's first start happens here, after onCreate has built it in
            // showMapWithLocationClient.
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // A dialog still showing is dismissed before the activity goes, so its window is not left
        // attached.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        unregisterReceiver(mBaiduReceiver);
        // Lets the MapView release its map along with the activity.
        mapViewMv.onDestroy();
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_normal_one, menu);
        MenuItem menuItem = menu.findItem(R.id.oneItem);
        menuItem.setTitle("列表展示");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.oneItem:
                // When nothing has loaded yet, or the last response held an empty list, a toast
                // replaces the navigation.
                if (activeInfos == null || activeInfos.isEmpty()) {
                    UIHelper.showSelfToast(this, "抱歉，该区域暂无活动，快去发表吧");
                    return super.onOptionsItemSelected(item);
                }
                Bundle bundle = new Bundle();
                ActiveInfoList activeInfoList = new ActiveInfoList();
                activeInfoList.setList(activeInfos);//放入当前展示活动
                // Passed as a Serializable ActiveInfoList under "activeInfoList"; the list screen
                // has to read the same key.
                bundle.putSerializable("activeInfoList", activeInfoList);
                intentToActivity(NearByActiveListActivity.class, bundle);
                break;
        }

        // The event still reaches the superclass after navigating.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 加载地图上的坐标
     */
    private void showNearByActive() {
        BitmapDescriptor bitmapWhite = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_near_time);
        BitmapDescriptor bitmapRed = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location_near);
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        // Removes the previous markers, so the results of successive fetches never pile up.
        mBaiduMap.clear();
        //添加marker
        for (int i = 0; i < activeInfos.size(); i++) {
            //定义Maker坐标点
            com.baidu.mapapi.model.LatLng point = new com.baidu.mapapi.model.LatLng(activeInfos.get(i).getLatitude(), activeInfos.get(i).getLongitude());

            //构建参数
            Bundle bundle = new Bundle();
            // The whole ActiveInfo rides on the marker, so the click listener needs no lookup in
            // activeInfos.
            bundle.putSerializable("active", activeInfos.get(i));
            OverlayOptions option;
            //活动中的活动参数
            if (activeInfos.get(i).getActivityKind() != null && activeInfos.get(i).getActivityKind().intValue() == 1) {
                option = new MarkerOptions()
                        .position(point).icon(bitmapRed).extraInfo(bundle).title(activeInfos.get(i)
                                .getActiveId())
                        .zIndex(4)
                        .draggable(false);
            } else {
                option = new MarkerOptions()
                        .position(point).icon(bitmapWhite).extraInfo(bundle).title(activeInfos.get(i).getActiveId())
                        .zIndex(4)
                        .draggable(false);
            }
            LogUtil.debug("获取到活动信息标题="+activeInfos.get(i).getTitle());
            options.add(option);
        }

        // An empty list leaves the map cleared with no markers added.
        if (!options.isEmpty()) {
            LogUtil.debug("options="+options.toString());
            mBaiduMap.addOverlays(options);
        }


    }

    /**
     * 动态填充infoWindow的数据
     *
     * @param view
     * @param bean
     */
    private void createInfoWindow(View view, ActiveInfo bean) {
        // The holder is created and bound once per view and then cached as its tag; later calls
        // only rebind the data.
        if (view.getTag() == null) {
            InfoWindowHolder holder = new InfoWindowHolder(view);
            view.setTag(holder);
        }
        InfoWindowHolder holder = (InfoWindowHolder) view.getTag();
        // A null or empty image falls back to the bundled default picture, addressed as a
        // res-scheme URI whose path is the drawable's id.
        if (bean.getDisplayImage() != null && !bean.getDisplayImage().isEmpty()) {
            holder.activeBackgroundSdv.setImageURI(Uri.parse(bean.getDisplayImage()));
        } else {
            holder.activeBackgroundSdv.setImageURI(new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.defalut_active_pic))
                    .build());
        }
        holder.activeTitleTv.setText(bean.getTitle());
        // For example, 12 sign-ups shows 已报名12人.
        holder.activeJoinNumTv.setText("已报名" + bean.getJoinActivityPersonNum() + "人");
    }

    /***********************获取附近的活动****************************/
    private AsyncHttpResponseHandler nearbyHandler = new RequestCallback() {

        @Override
        public void requestSuccess(String response) {
            // Hides the base activity's loading dialog before parsing.
            hiddenLoadingDialog();
            LogUtil.debug("response" + response);
            ResultList<ActiveInfo> result = FastJsonUtil.parseObject(response, new TypeReference<ResultList<ActiveInfo>>() {
            });
            // Results are ignored while the activity is finishing or when data is null. In that
            // case the previous activeInfos and markers stay.
            if (!isFinishing() && result.getData() != null) {
                activeInfos = result.getData();
                LogUtil.debug("activeInfos=" + activeInfos.toString());
                LogUtil.debug("activeInfos.seize()=" + activeInfos.size());
                showNearByActive();
            }
        }

        @Override
        public void requestFailure(String msg, String errorMsg) {
            // The isDestroy() check keeps the dialog and toast calls away from a destroyed
            // activity.
            if (!isDestroy()) {
                hiddenLoadingDialog();
                UIHelper.showSelfToast(NearByActiveMapActivity.this,"获取附近的活动数据失败");
            }
        }
    };
    /****************************************************/


}
