package com.ralbetec.babybus.box.bo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helper for the current date.
 */
public class DateUtil {

	/**
	 * The current time in the given SimpleDateFormat pattern, e.g. "yyyyMMdd".
	 */
	public static String getFormatDate(String pattern) {
		// The default locale and time zone are used; a new formatter is made on each call because
		// SimpleDateFormat is not thread-safe.
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
