/*
 * Shows one activity's place on a Baidu map and, in pick mode, lets the user tap a new point, type
 * an address and hand both back to the caller. onCreate reads the mode and any starting place from
 * the Intent and wires the confirm button and the map click listener. mark stores the chosen
 * LatLng in point and redraws the single marker. onClick checks point and the address before
 * returning them with RESULT_OK. The MapView is forwarded the resume, pause and destroy lifecycle
 * calls.
 */
package com.telmetor.circle.active;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvitec.utils.UIHelper;
import com.telmetor.circle.CircleActivity;
import com.telmetor.circle.R;

/**
 * 活动地点：extras "latitude", "longitude", "address"; "complish" 2 shows the place, 1 lets the user tap
 * a point and name it, returned under the same three keys.
 */
public class ActiveLocationActivity extends CircleActivity implements BaiduMap.OnMapClickListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private EditText addressEt;
    private LatLng point;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any complish value other than 1, including a missing extra (default 2), opens the screen
        // read-only: for example complish=2 disables the address field and hides the confirm
        // button.
        boolean pick = intent.getIntExtra("complish", 2) == 1;
        mapView = findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        addressEt = findViewById(R.id.addressEt);
        addressEt.setText(intent.getStringExtra("address"));
        addressEt.setEnabled(pick);
        View locationConfirmBtn = findViewById(R.id.locationConfirmBtn);
        locationConfirmBtn.setVisibility(pick ? View.VISIBLE : View.GONE);
        // The listener is set even while the button is hidden; onClick below passes every click to
        // super.onClick and then acts only on this button's id.
        locationConfirmBtn.setOnClickListener(this);
        if (pick) {
            // Only pick mode listens for map taps, so in view mode the marker cannot be moved.
            baiduMap.setOnMapClickListener(this);
        }
        // (0, 0) means no place chosen yet.
        double latitude = intent.getDoubleExtra("latitude", 0);
        double longitude = intent.getDoubleExtra("longitude", 0);
        // Either coordinate being non-zero counts as a given place, so (31.2, 0) is still marked;
        // only an exact (0, 0) is skipped.
        if (latitude != 0 || longitude != 0) {
            mark(new LatLng(latitude, longitude));
            // newLatLngZoom reads point, which mark has just set, so these two calls must stay in
            // this order.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 17));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity's own onPause and destroyed before its
        // onDestroy, the reverse of onResume, where the map resumes after super.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void mark(LatLng latLng) {
        point = latLng;
        // Clearing first keeps at most one marker on the map; any other overlay on this map is
        // removed as well.
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mark(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves taps on a map POI unhandled here, so they never call mark.
        return false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.locationConfirmBtn) {
            String address = addressEt.getText().toString().trim();
            // A preset or tapped point and a non-blank address are both required; text of only
            // spaces trims to empty and is rejected with a toast.
            if (point == null || TextUtils.isEmpty(address)) {
                UIHelper.showSelfToast(this, "请在地图上点选地点并填写地址");
                return;
            }
            Intent data = new Intent();
            data.putExtra("latitude", point.latitude);
            data.putExtra("longitude", point.longitude);
            data.putExtra("address", address);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
