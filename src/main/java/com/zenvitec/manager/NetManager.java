package com.zenvitec.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Watches connectivity broadcasts and fans them out to registered listeners as an on/off flag with
 * a network type. onInit must be called once to register the receiver on the application context;
 * until then, listeners get no events.
 */
public class NetManager extends BaseManager {
    private static NetManager instance = new NetManager();

    private NetManager() {}

    public static NetManager getInstance() {
        if (instance.appContext == null) {
            instance.appContext = AppManager.getInstance().getAppContext();
        }
        return instance;
    }

    /**
     * Calling this again registers the same receiver a second time, which would double the events.
     */
    @Override
    public BaseManager onInit() {
        if (appContext == null) {
            appContext = AppManager.getInstance().getAppContext();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        appContext.registerReceiver(netStateChangeReceiver, intentFilter);
        return this;
    }


    public static final int NET_TYPE_MOBILE = 0;
    public static final int NET_TYPE_WIFI = 1;

    /**
     * onReceive runs on the main thread. Wi-Fi takes priority: when both are connected, listeners
     * get NET_TYPE_WIFI. When neither is connected, they get false with type -1. A null
     * NetworkInfo, for example on a device without a mobile radio, counts as not connected.
     */
    public BroadcastReceiver netStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo gprsInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
            NetworkInfo.State gprs = gprsInfo == null ? null : gprsInfo.getState();

            if (wifi != NetworkInfo.State.CONNECTED && gprs != NetworkInfo.State.CONNECTED) {
                onNetStateChange(false, -1);
            } else if (wifi == NetworkInfo.State.CONNECTED) {
                onNetStateChange(true, NET_TYPE_WIFI);
            } else if (gprs == NetworkInfo.State.CONNECTED) {
                onNetStateChange(true, NET_TYPE_MOBILE);
            }
        }
    };

    public interface NetStateChangeListener {
        public void onNetStateChange(boolean isOn, int netType);
    }

    /**
     * Insertion-ordered list with no duplicates. It is not synchronized, so add and remove calls
     * should come from the main thread.
     */
    private ArrayList<NetStateChangeListener> netStateChangeListeners = new ArrayList<NetStateChangeListener>();

    /**
     * Walks the list with its iterator, so a listener must not add or remove listeners from inside
     * its callback. Doing so would throw ConcurrentModificationException.
     */
    private void onNetStateChange(boolean isOn, int netType) {
        for (Iterator<NetStateChangeListener> iter = netStateChangeListeners.iterator(); iter
                .hasNext(); ) {
            NetStateChangeListener netStateChangeListener = iter.next();
            netStateChangeListener.onNetStateChange(isOn, netType);
        }
    }

    /**
     * Adding a listener that is already registered does nothing, so one listener never gets the
     * same event twice.
     */
    public void addNetStateChangeListener(NetStateChangeListener l) {
        if (!netStateChangeListeners.contains(l)) {
            netStateChangeListeners.add(l);
        }
    }

    public void removeNetStateChangeListener(NetStateChangeListener l) {
        netStateChangeListeners.remove(l);
    }

}
