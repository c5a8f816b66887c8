/*
 * Holds shared constants: the coordinate-type strings accepted for map positions, and a five-entry
 * array of ascending float weights.
 */
package com.telmetor.circle.loc;

public class Utils {
	// 定义地图坐标类型为百度经纬度坐标
	public final static String CoorType_BD09LL = "bd09ll";
	// 定义地图坐标类型为百度墨卡托坐标
	public final static String CoorType_BD09MC = "bd09";
	// 定义地图坐标类型为国测局（GCJ02[国家测绘局])坐标。
	public final static String CoorType_GCJ02 = "gcj02";
	
	public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
