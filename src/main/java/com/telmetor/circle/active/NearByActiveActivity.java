/*
 * Finds the device's position and uses it to ask the server for nearby activities, showing the
 * current address above an inherited paged list. onCreate opens a spinner dialog and builds a
 * location client with a listener; onResume starts the client, and onPause and onDestroy stop it.
 * Each fix of an accepted type closes the dialog, shows its address and sends a nearby request
 * whose reply goes to the inherited mHandler. parseList, readList and getListAdapter feed the list
 * the same way as in LaunchActiveListActivity, and cancelling the dialog finishes the screen.
 */
package com.telmetor.circle.active;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zenvitec.adapter.ListBaseAdapter;
import com.zenvitec.base.BaseListActivity;
import com.zenvitec.bean.ListEntity;
import com.zenvitec.bean.ResultList;
import com.zenvitec.net.RequestCallback;
import com.zenvitec.utils.FastJsonUtil;
import com.zenvitec.utils.LogUtil;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.R;
import com.telmetor.circle.adapter.ActiveAdapter;
import com.telmetor.circle.bean.ActiveInfo;
import com.telmetor.circle.bean.ActiveInfoList;
import com.telmetor.circle.http.SimpleHttp;
import com.telmetor.circle.loc.LocationService;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.List;

public class NearByActiveActivity extends BaseListActivity<ActiveInfo> {
    /**
     * Static, so every instance of this screen shares it; it is reset to null on each pause.
     */
    static BDLocation lastLocation = null;
    private double latitudeInfo;
    private double longitudeInfo;
    private String addressInfo;
    private ActiveAdapter adapter;
    private BaiduMap mBaiduMap;
    @BindView(R.id.locationTv)
    TextView locationTv;
    private List<ActiveInfo> activeInfos;
    private LocationService locationService;
    LocationClient mLocClient;
    /**
     * Registered with the client in showMapWithLocationClient; as an inner class it reaches this
     * activity's dialog, views and mHandler.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    ProgressDialog progressDialog;
    private boolean isFirstLocate = true;
    private LocationClient mLocationClient;
    /**
     * On success it hides the loading dialog, parses the reply as a ResultList of ActiveInfo, and
     * keeps the data in activeInfos before calling showNearByActive.
     */
    private AsyncHttpResponseHandler nearbyHandler = new RequestCallback() {
        @Override
        public void requestSuccess(String resultString) {
            NearByActiveActivity.this.hiddenLoadingDialog();
            LogUtil.debug("response" + resultString);
            ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
            });
            // The list is stored only while the screen is not finishing and the reply carries
            // data.
            if (!NearByActiveActivity.this.isFinishing() && result.getData() != null) {
                activeInfos = result.getData();
                LogUtil.debug("activeInfos=" + activeInfos.toString());
                showNearByActive();
            }
        }

        @Override
        public void requestFailure(String errorCode, String errorMsg) {
            // The dialog and toast are skipped once isDestroy reports the screen gone, since both
            // need a live window.
            if (!NearByActiveActivity.this.isDestroy()) {
                NearByActiveActivity.this.hiddenLoadingDialog();
                UIHelper.showSelfToast(NearByActiveActivity.this, "获取附近的活动数据失败");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_by_active;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("附近的活动");
        // This placeholder stays until the first accepted fix replaces it with an address.
        locationTv.setText("定位中。。。");
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        // Only builds and configures the client; it is started in onResume, which Android calls
        // after onCreate.
        showMapWithLocationClient();
    }

    /**
     * Marks one point on mBaiduMap and zooms to it. The input is converted from COMMON coordinates
     * and drawn as a non-draggable marker at z-index 4. The camera then animates to zoom level 17
     * on the converted point.
     */
    private void showMap(double latitude, double longtitude, String address) {
        LatLng llA = new LatLng(latitude, longtitude);
        // 将普通坐标转换为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(llA);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng convertLatLng = converter.convert();
        OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)).zIndex(4).draggable(false);
        mBaiduMap.addOverlay(ooA);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(convertLatLng, 17);
        mBaiduMap.animateMapStatus(u);
    }

    private void showMapWithLocationClient() {
        String st = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);
        // Outside taps are ignored, so the dialog closes only by cancel, such as the back key, or
        // by an accepted fix.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(st);
        // Cancelling means the user stopped waiting for a position, so the whole screen finishes
        // rather than showing a list with no location.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("map", "cancel retrieve location");
                finish();
            }
        });
        progressDialog.show();


        // Uses this activity as context and is stopped again in onPause and onDestroy.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // The fixes come back in gcj02, and their raw numbers are what the nearby request
        // receives.
        option.setCoorType("gcj02"); // 设置坐标类型
        // Asks for repeated fixes at this span while the client runs, and each one passes through
        // onReceiveLocation.
        option.setScanSpan(600000);
        // "all" requests address details, which getAddrStr reads in the listener.
        option.setAddrType("all");
        mLocClient.setLocOption(option);

    }

    @Override
    protected ListEntity<ActiveInfo> readList(Serializable seri) {
        return (ActiveInfoList) seri;
    }

    @Override
    protected ListEntity<ActiveInfo> parseList(byte[] reponseData) throws Exception {
        // Same parsing as LaunchActiveListActivity.parseList: the bytes are decoded as UTF-8, and
        // the list is set only when the reply is OK and has data.
        ActiveInfoList ActiveInfos = new ActiveInfoList();
        String resultString = new String(reponseData, Charset.forName("UTF-8"));
        LogUtil.debug("response" + resultString);
        ResultList<ActiveInfo> result = FastJsonUtil.parseObject(resultString, new TypeReference<ResultList<ActiveInfo>>() {
        });

        //todo 处理失败的情况
        if (result != null && result != null && result.OK() && result.getData() != null) {
            ActiveInfos.list = result.getData();
            LogUtil.debug("");
            LogUtil.debug("pageCount = " + result.pageCount + "/totalCount=" + result.totalCount);
        }

        return ActiveInfos;
    }

    @Override
    protected ListBaseAdapter<ActiveInfo> getListAdapter() {
        // A fresh ActiveAdapter is built on each call and also kept in the adapter field.
        adapter = new ActiveAdapter();
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows are read by position through the inherited mAdapter and opened by activeId.
        ActiveInfo info = mAdapter.getItem(position);
        Intent intent = new Intent(this, ActiveInfoDetailActivity.class);
        intent.putExtra("activeId", info.getActiveId());
        startActivity(intent);
    }

    private void showNearByActive() {

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        /**
         * A null location, or a type other than GPS, network, offline or cache, counts as failure.
         * The user sees a toast and the dialog stays open until a later fix is accepted.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                UIHelper.showSelfToast(NearByActiveActivity.this, "获取位置信息失败");
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            LogUtil.debug("addrstr=" + location.getAddrStr());
            LogUtil.debug("location.getLatitude=" + location.getLatitude());
            LogUtil.debug("location.getLongitude=" + location.getLongitude());


            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                UIHelper.showSelfToast(NearByActiveActivity.this, "获取位置信息失败");
                return;
            }

            // Every valid fix sends the nearby request through mHandler again, including the later
            // periodic ones.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            locationTv.setText("" + location.getAddrStr());
            // The coordinates go straight from the fix, in the gcj02 system requested above.
            SimpleHttp.Activity.getNearByActiveList(location.getLatitude(), location.getLongitude(), 1, 2500, mHandler);
        }

        /**
         * Only reports a null result; a non-null one is ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null) {
                UIHelper.showSelfToast(NearByActiveActivity.this, "获取位置信息失败");
                return;
            }
        }
    }

    @Override
    protected void onPause() {
        // Stopping the client before super.onPause ends updates while the screen is hidden;
        // onResume starts them again.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
        lastLocation = null;
    }

    @Override
    public void onResume() {
        // The null check covers a resume without a client, and start brings back the periodic
        // fixes that onPause stopped.
        if (mLocClient != null) {
            mLocClient.start();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The client stops and the dialog is dismissed before super.onDestroy, so the dialog does
        // not outlive its window.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
