/*
 * Turns a byte count into a KB, MB or GB string with two decimals, choosing the largest unit whose
 * value is at least 1.
 */
package com.zenvitec.utils;

import java.math.BigDecimal;

/**
 * 缓存大小
 */
public class DataCleanManager {

	/**
	 * 格式化单位，如 1258291 → 1.20MB
	 */
	public static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			// size is a double, so 500 prints as 500.0Byte.
			return size + "Byte";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// e.g. 1536 gives 1.5, printed as 1.50KB because scale 2 keeps trailing zeros.
			return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
	}
}
