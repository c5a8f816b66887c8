/*
 * Pads the month and day of a year-month-day string to two digits, returning the input unchanged
 * when it does not parse.
 */
package com.zenvitec.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串处理类
 */
public class AbStrUtil {

	/**
	 * 标准化日期字符串，如 2016-3-5 转为 2016-03-05；无法解析时原样返回
	 */
	public static String dateTimeFormat(String dateTime) {
		try {
			// The unpadded pattern also reads padded input, so 2016-03-05 comes back the same.
			Date date = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(dateTime);
			return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
		} catch (Exception e) {
			return dateTime;
		}
	}
}
