/*
 * Formats a numeric string with thousands separators and exactly two decimals. Null or empty input
 * gives "0.00", and non-numeric text throws NumberFormatException.
 */
package com.velsanex.mobile.util;

import java.text.DecimalFormat;

/**@Description 格式换金额
 *
 */
public class MoneyFormatUtil {
	/**
	 * @Description:(" 将字符串转换为 货币格式")
	 * @param str
	 * @return
	 */
	public static String formatMoney(String str) {
		String result = "0.00";
		if (str == null || str.length() < 1) {
			return result;
		} else {
			double dou = Double.parseDouble(str);
			StringBuffer pattern = new StringBuffer("###,##0.##");

			DecimalFormat decFormat = new DecimalFormat(pattern.toString());
			String ret = decFormat.format(dou);
			// The pattern drops trailing zeros, so they are padded back: 1000 → "1,000.00", 1234.5
			// → "1,234.50".
			if (ret.indexOf(".") == -1) {
				ret += ".00";
			} else if(ret.substring(ret.indexOf(".") + 1, ret.length()).length()==1){
				ret+="0";
			} 
			return ret;
		}
	}
}
