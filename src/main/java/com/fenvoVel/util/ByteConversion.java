/*
 * Converts integers to big-endian byte arrays, turns a packed recording date plus hour and minute
 * into UTC seconds since 1970, and finds where such a second value falls within its day.
 */
package com.fenvoVel.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 字节与时间的转换
 */
public class ByteConversion {

	private static final int SECONDS_OF_DAY = 24 * 60 * 60;

	//短整数转为2字节(网络字节序)
	public static byte[] shortToByteArray(short s) {
		return new byte[] { (byte) (s >> 8), (byte) s };
	}

	//整数转为4字节(网络字节序)
	public static byte[] intToByteArray(int i) {
		return new byte[] { (byte) (i >> 24), (byte) (i >> 16), (byte) (i >> 8), (byte) i };
	}

	/**
	 * 录像日期(yyyymmdd)、小时、分钟 转为回放的秒数(UTC, 1970年起)
	 */
	public static int dateToSecond(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// clear() resets every field, including seconds and milliseconds, so the result depends
		// only on the values set next.
		c.clear();
		// The date is packed as yyyymmdd: day / 10000 gives the year, day / 100 % 100 gives the
		// month, and day % 100 gives the day of the month; the month is reduced by one because
		// Calendar months start at 0.
		c.set(day / 10000, day / 100 % 100 - 1, day % 100, hour, minute, 0);
		return (int) (c.getTimeInMillis() / 1000);
	}

	/**
	 * 回放秒数在当天的位置, 即播放条的进度(0 ~ 86399)
	 */
	public static int getSecond(int second) {
		// The value is measured from UTC midnight, matching dateToSecond; for example 90000 %
		// 86400 = 3600, which is one hour into the day.
		return second % SECONDS_OF_DAY;
	}
}
