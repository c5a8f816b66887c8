// Stand-in for the Baidu Map SDK map options (the stand-in map has none to set).
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
