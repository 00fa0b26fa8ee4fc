/*
 * Converts between millisecond timestamps and date strings using SimpleDateFormat patterns. The
 * parsing methods return 0 when the text does not match the pattern, so 0 doubles as the failure
 * value. The formatting methods read the timestamp in the device's default zone, except
 * formatTimeLineByGMT, which uses GMT. Each method builds its own formatter, so no formatter
 * instance is shared between calls.
 */
package com.tortelin.youyou.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static final String TEMPLATE_SHOW_YEAR = "yyyy-MM-dd";
	public static final String TEMPLATE_SHOW_TIME = "HH:mm";
	public static final String TEMPLATE_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	public static final String TEMPLATE_GET_TIMELINE = "yyyy-MM-dd HH:mm";
	public static final String TEMPLATE_SHOW_MM_SS = "mm:ss";
	public static final String TEMPLATE_SHOW_YY_MM_DD = "yy-MM-dd";
	public static final String TEMPLATE_SHOW_YEAR_TWO = "yyyy.MM.dd";

	public static final String TEMPLATE_SHOW_YEAR_MONTH = "yyyy年MM月";

	/**
	 * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long oneDay = 24 * 60 * 60 * 1000;
	
	/**
	 * UTC格式的时间转为 毫秒时间线 utc时间为 yyyy-MM-dd'T'HH:mm:ss'Z' 的时间
	 * @param utc UTC 格式的时间字串
	 * @return 毫秒时间线，解析失败时为 0
	 */
	public static long formatUTC(String utc) {
		SimpleDateFormat sf = new SimpleDateFormat(TEMPLATE_UTC);
		sf.setTimeZone(TimeZone.getDefault());
		long l = 0;
		try {
			Date date = sf.parse(utc);
			l = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return l;
	}

	/**
	 * 将毫秒时间线转为 本地时间
	 * @param template 时间转换模板 yyyy-MM-dd HH:mm
	 * @param timeLine 时间线
	 * @return 按模板格式化后的时间字串
	 */
	public static String formatTimeLine(String template, long timeLine) {
		// Any SimpleDateFormat pattern may be passed, such as the TEMPLATE constants above; an
		// invalid pattern makes the constructor throw IllegalArgumentException.
		SimpleDateFormat sf = new SimpleDateFormat(template);
		sf.setTimeZone(TimeZone.getDefault());

		String timeStr = sf.format(new Date(timeLine));


		return timeStr;
	}
	
	/**
	 * 指定模板时间 转为 默认的时间线
	 * @param dateStr 变成时间线的字串 日期字符串 yyyy-MM-dd HH:mm
	 * @return 毫秒时间线，解析失败时为 0
	 */
	public static long getTimeLine(String template, String dateStr){
		// No zone is set here, so the formatter's default, the device zone, applies.
		SimpleDateFormat sf = new SimpleDateFormat(template);
		long l = 0;
		try {
			Date date = sf.parse(dateStr);
			l = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return l;
	}

    /**
     * 指定模板,时间线转时间,该时间线代表的是 GMT TIME
     */
    public static String formatTimeLineByGMT(String template,long timeLine){
        SimpleDateFormat sf = new SimpleDateFormat(template);
        sf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sf.format(new Date(timeLine));
    }

	public static long getLocalTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 将毫秒时间 变成 UTC 格式的 时间
	 * @param timeLine 毫秒时间
	 * @return UTC 格式时间 yyyy-MM-dd'T'HH:mm:ss'Z' 格式的时间
	 */
	public static String getUTC(long timeLine){
		SimpleDateFormat sf = new SimpleDateFormat(TEMPLATE_UTC);
		sf.setTimeZone(TimeZone.getDefault());
		return sf.format(new Date(timeLine));
	}


	/**
	 * 获取 当前 GMT 的时间线
	 */
	public static long getLocalGMT(){
		//先将当前时间按 GMT 转成日期字串
		SimpleDateFormat sf = new SimpleDateFormat(TEMPLATE_GET_TIMELINE);
		// Formats the current time in GMT to minute precision, then parses it back in the same
		// zone. The result is the current time cut to the minute: 12:34:56.789 becomes
		// 12:34:00.000.
		sf.setTimeZone(TimeZone.getTimeZone("GMT"));

		String date = sf.format(new Date());
		long l = 0;
		try {
			Date d = sf.parse(date);
			l = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return l;
	}
    /**
     * 年月日 时分 一起显示的
     */
    public static String getAllDate(Context ctx,long timeLine){
        // Joins the date part (with year) and the time part from Android's locale-aware formatter,
        // separated by two spaces.
        return String.format("%s  %s",
                DateUtils.formatDateTime(ctx,
                        timeLine,
                        DateUtils.FORMAT_SHOW_YEAR),
                DateUtils.formatDateTime(ctx,
                        timeLine,
                        DateUtils.FORMAT_SHOW_TIME));
    }
}
