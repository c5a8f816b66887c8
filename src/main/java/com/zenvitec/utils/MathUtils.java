package com.zenvitec.utils;

import java.math.BigDecimal;

public class MathUtils {

	/**
	 * int相乘，注意精度问题
	 * @param ints int
	 * @param doubles double
	 * @return double
	 */
	public static double intMultiplyDouble(int ints, double doubles) {
		BigDecimal tempRate = new BigDecimal(Double.toString(ints));
		BigDecimal tempCurrency = new BigDecimal(Double.toString(doubles));
		BigDecimal result = tempRate.multiply(tempCurrency);
		return result.doubleValue();
	}

	/**
	 * int相除，注意精度问题
	 * 保留两位小数，ROUND_HALF_UP 四舍五入，结果取整
	 * @param ints int
	 * @param doubles double
	 * @return int
	 */
	public static int intDivideDouble(int ints, double doubles) {
		BigDecimal tempInt = new BigDecimal(Double.toString(ints));
		BigDecimal tempDouble = new BigDecimal(Double.toString(doubles));
		return tempInt.divide(tempDouble, 2, BigDecimal.ROUND_HALF_UP).intValue();
	}
}
