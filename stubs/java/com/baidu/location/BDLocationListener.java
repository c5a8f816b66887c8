// Stand-in for the Baidu Location SDK fix listener.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
