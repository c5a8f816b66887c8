/*
 * Validates user input and parses dates. The validators return an empty string on success and a
 * message to show otherwise. toDate tries several patterns in order, and calDateDifferent builds
 * on it.
 */
package com.zenvitec.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串操作工具包
 */
public class StringUtils {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String[] DATE_PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
	/**
	 * 11 digits, starting with 1 and then 3 to 9.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5]{2,16}$");
	private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
	/**
	 * Weights for the first 17 digits; the weighted sum mod 11 indexes ID_CHECKS to get the
	 * expected last character.
	 */
	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECKS = "10X98765432";

	public static boolean isEmpty(String input) {
		// A whitespace-only string counts as empty.
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 校验手机号，合法时返回空字符串，否则返回提示信息
	 */
	public static String validateMobile(String mobile) {
		if (isEmpty(mobile)) {
			return "请输入手机号码";
		}
		// matches needs the whole untrimmed string to fit, so surrounding spaces or a country
		// prefix fail.
		if (!MOBILE.matcher(mobile).matches()) {
			return "请输入正确的手机号码";
		}
		return "";
	}

	/**
	 * 校验用户名：2-16位中文、字母、数字或下划线；合法时返回空字符串
	 */
	public static String validateUsername(String username) {
		if (isEmpty(username)) {
			return "请输入用户名";
		}
		if (!USERNAME.matcher(username).matches()) {
			return "用户名为2-16位中文、字母、数字或下划线";
		}
		return "";
	}

	/**
	 * 校验18位身份证号（含校验位）；合法时返回空字符串
	 */
	public static String isIdentityCard(String idCard) {
		if (isEmpty(idCard) || !ID_CARD.matcher(idCard).matches()) {
			return "身份证号码格式不正确";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// e.g. a sum of 189 gives 189 % 11 = 2, so the last character must be X.
			sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// A lower-case x is accepted.
		if (Character.toUpperCase(idCard.charAt(17)) != ID_CHECKS.charAt(sum % 11)) {
			return "身份证号码校验失败";
		}
		return "";
	}

	/**
	 * 字符串转日期，支持 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd HH:mm、yyyy-MM-dd；无法解析时返回null
	 */
	public static Date toDate(String sdate) {
		if (TextUtils.isEmpty(sdate)) {
			return null;
		}
		// The longest pattern is tried first because parse reads only a prefix, so yyyy-MM-dd
		// would also accept a full date-time and drop the time.
		for (String p : DATE_PATTERNS) {
			try {
				// Parsing is lenient by default, so out-of-range fields roll over; e.g. 2016-02-30
				// becomes March 1.
				return new SimpleDateFormat(p, Locale.CHINA).parse(sdate.trim());
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		return null;
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurTimeStr() {
		return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
	}

	/**
	 * 两个时间相差的秒数（date2 - date1）；任一无法解析时返回0
	 */
	public static long calDateDifferent(String date1, String date2) {
		Date d1 = toDate(date1);
		Date d2 = toDate(date2);
		if (d1 == null || d2 == null) {
			return 0;
		}
		// Integer division drops partial seconds, and a date2 earlier than date1 gives a negative
		// result.
		return (d2.getTime() - d1.getTime()) / 1000;
	}
}
