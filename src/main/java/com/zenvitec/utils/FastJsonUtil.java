/*
 * Wraps fastjson parsing and serialization; a parse failure is logged together with the input text
 * and returns null instead of throwing.
 */
package com.zenvitec.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

/**
 * 基于fastJson实现的工具类
 */
public class FastJsonUtil {


	public static <T> T parseObject(String json, TypeReference<T> type) {
		T object = null;
		try {
			object = JSON.parseObject(json, type);
		} catch (Exception e) {
			LogUtil.error("JSON parse error  " + e.toString() + "\n error json = [" + json + "]");
		}
		return object;
	}

	public static <T> List<T> parseArray(String jsonArray, Class<T> clazz) {
		List<T> object = null;
		try {
			object = JSON.parseArray(jsonArray, clazz);
		} catch (Exception e) {
			LogUtil.error("jsonArray parse error  " + e.toString() + "\n error jsonArray = [" + jsonArray + "]");
		}
		return object;
	}
	public static String toJSONString(Object object) {
		String json = null;
		// Serialization is not wrapped, so any fastjson exception reaches the caller.
		json = JSON.toJSONString(object);
		return json;
	}
}
