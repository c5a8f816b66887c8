package com.telmetor.circle.loc;

/**
 * 定位服务（百度定位 LocationClient 的封装）；NearByActiveActivity 只声明了它的字段，未调用。
 */
public class LocationService {
}
