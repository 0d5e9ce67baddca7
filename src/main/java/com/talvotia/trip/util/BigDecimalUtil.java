package com.talvotia.trip.util;

import java.math.BigDecimal;

/**
 * Each double is converted through its decimal string ("" + value), so 0.1 stays exactly 0.1. For
 * example, add(0.1, 0.2) gives 0.3, not 0.30000000000000004. NaN or infinite inputs throw
 * NumberFormatException.
 */
public class BigDecimalUtil {
	/**
	 * 
	 * 功能：两个Double数相加
	 * @param value1 Double
	 * @param value2 Double
	 * @return Double
	 */
	public static double add(double value1, double value2) {
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		return b1.add(b2).doubleValue();
	}
	
	/**
	 * add
	 * Add:两个Double数相加 
	 * @param value1		Value1
	 * @param value2		Value2
	 * @param scale			小数位
	 * @return double		相加的结果
	 */
	public static double add(double value1, double value2, int scale) {
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		// ROUND_DOWN truncates toward zero: add(1.005, 0.004, 2) gives 1.009, which becomes 1.0.
		return b1.add(b2).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
	}
	
	/**
	 * 
	 * 功能：两个Double数相减
	 * @param value1 Double 
	 * @param value2 Double
	 * @param scale  小数位
	 * @return Double
	 */
	public static double sub(double value1, double value2, int scale) {
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		// Rounds half up: sub(1.0, 0.005, 2) gives 0.995, which becomes 1.0.
		return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 提供精确的减法运算<br>
	 * <br>
	 * 1) 使用方法 A. BigDecimalUtil.getBigDecimalDifference(new
	 * BigDecimal(start), new BigDecimal(end), ...)<br>
	 * <br>
	 * 2) 返回值 BigDecimal类型
	 * <br>
	 * 3) 功能说明 提供精确的减法运算方法
	 *
	 * @param first
	 *            被减数
	 * @param last
	 *            减数（可以有多个）
	 * @return 两个参数的差
	 */
	public static BigDecimal getBigDecimalDifference(BigDecimal first,
																									 BigDecimal... last) {
		// With no subtrahends, first is returned unchanged. A null element throws.
		BigDecimal tempResult = first;
		for (BigDecimal bigDecimal : last) {
			tempResult = tempResult.subtract(bigDecimal);
		}
		return tempResult;
	}

	// 两个BigDecimal相乘
	public static String mul2(String one, String two) {
		String result = "";
		// Both strings must be plain numbers, or the constructor throws NumberFormatException.
		BigDecimal temp1 = new BigDecimal(one);
		BigDecimal temp2 = new BigDecimal(two);
		result = temp1.multiply(temp2).toString();
		return result;
	}


	/**
	 * 两个Double数相乘
	 * @param value1
	 *            Double
	 * @param value2
	 *            Double
	 * @return Double
	 */
	public static double mul(double value1, double value2) {
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		return b1.multiply(b2).doubleValue();
	}


	/**
	 * 两个Double数相除
	 * @param value1 Double
	 * @param value2 Double
	 * @return String 除数为0时返回空字符串
	 */
	public static String div(double value1, double value2, int scale) {
		// A zero divisor returns "" instead of throwing ArithmeticException. Otherwise, div(10, 3,
		// 2) gives "3.33".
		if (value2 == 0)
			return "";
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).toString();
	}

	/**
	 * 两个Double数相除
	 * @param value1 Double
	 * @param value2 Double
	 * @return Double 除数为0时返回0
	 */
	public static double div2(double value1, double value2, int scale) {
		if (value2 == 0) {
			return 0;
		}
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		// div2 rounds half up and div3 truncates: 2 / 3 at scale 2 gives 0.67 here and 0.66 in
		// div3.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 两个Double数相除
	 * @param value1 Double
	 * @param value2 Double
	 * @return Double 除数为0时返回0
	 */
	public static double div3(double value1, double value2, int scale) {
		if (value2 == 0) {
			return 0;
		}
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
	}


	/**
	 * 两个Double数相除 取余数
	 * @param value1 Double
	 * @param value2 Double
	 * @return Double 除数为0时返回0
	 */
	public static double remainder(double value1, double value2) {
		if (value2 == 0) {
			return 0;
		}
		BigDecimal b1 = new BigDecimal("" + value1);
		BigDecimal b2 = new BigDecimal("" + value2);
		// The sign follows the dividend: remainder(-7, 3) gives -1.
		return b1.remainder(b2).doubleValue();
	}

	/**
	 * 整数值的double去掉末尾的.0
	 */
	public static String doubleTrans(double doubleNum) {
		// Whole values drop the ".0": 3.0 gives "3", while 2.5 stays "2.5".
		if (Math.round(doubleNum) - doubleNum == 0) {
			return String.valueOf((long) doubleNum);
		}
		return String.valueOf(doubleNum);
	}

}
