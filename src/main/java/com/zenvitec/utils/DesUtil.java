/*
 * Passes both calls to CyptoUtils unchanged, so results and failure values are the same.
 */
package com.zenvitec.utils;

/**
 * 加密解密工具类，与CyptoUtils同一实现
 */
public class DesUtil {

	public static String encode(String key, String data) {
		return CyptoUtils.encode(key, data);
	}

	public static String decode(String key, String data) {
		return CyptoUtils.decode(key, data);
	}
}
