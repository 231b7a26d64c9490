/*
 * Date helpers built on SimpleDateFormat and Calendar. They return today shifted by whole months,
 * or format a Date or a millisecond timestamp string.
 */
package com.platform.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期操作类
 * 
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	private static String datePattern = "yyyy-MM-dd"; 

	/**
	 * 根据当前日期获得几个月后的日期yyyy-MM-dd
	 * @param month
	 * @return
	 */
	public static String getDateAfterMonths(int month) {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
		Date date = new Date();
		calendar.setTime( date );
		// Calendar clamps the day to the target month's length, so the 31st plus one month lands
		// on a shorter month's last day.
		calendar.add( Calendar.MONTH, month );
		return simpleDateFormat.format(calendar.getTime());
	}
	
	public static String formatTimestamp( String timestamp, String pattern ) {
		String ret = "";
		try {
			// Parsed as milliseconds since the epoch. Null or non-numeric text is caught and gives
			// "".
			Long date = Long.parseLong( timestamp );
			ret = formatDate( new Date( date ), pattern );
		} catch( Exception e ) {
			e.printStackTrace();
		}
		return ret;
	}
	public static String formatDate( Date date, String pattern ) {
		SimpleDateFormat sdf = new SimpleDateFormat( pattern );
		return sdf.format( date );
	}
}
