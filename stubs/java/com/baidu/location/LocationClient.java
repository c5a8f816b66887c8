// Stand-in for the Baidu Location SDK client: hands the listeners the device position set by the system properties device.latitude, device.longitude (GCJ-02) and device.address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.ArrayList;
import java.util.List;

/** Fixes come on the main thread after start(), then every scan span while started. */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            LatLng ll = new LatLng(Double.parseDouble(System.getProperty("device.latitude", "39.908823")),
                    Double.parseDouble(System.getProperty("device.longitude", "116.397470")));
            if ("bd09ll".equals(option.coorType)) {
                ll = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(ll).convert();
            }
            String address = "all".equals(option.addrType)
                    ? System.getProperty("device.address", "北京市东城区东长安街") : null;
            BDLocation location = new BDLocation(ll.latitude, ll.longitude, address);
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored; the SDK's client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
