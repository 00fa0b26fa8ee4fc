/*
 * Static logging wrapper over android.util.Log, switched on or off for the whole app through
 * isDebug. The one-argument methods log under the fixed tag "way" by delegating to the
 * two-argument ones, which drop null messages.
 */
package com.tortelin.youyou.util;

import android.util.Log;

/**
 * Log输出工具类
 *      当isDebug值为true时，表示输出日志，当isDebug值为false时，表示不输出日志
 */
public class L {

	/**
	 * 构造方法私有化，防止对象被创建
	 */
	private L() {
		throw new UnsupportedOperationException("Cannot be instantiated");
	}

	/**
	 * Public and mutable, so any code can silence all four levels at runtime.
	 */
	public static boolean isDebug = true;// 是否输出日志
	private static final String TAG = "way";

	public static void i(String tag, String msg) {
		if (isDebug && msg != null)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug && msg != null)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug && msg != null)
			Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug && msg != null)
			Log.v(tag, msg);
	}

	public static void i(String msg) {
		if (isDebug)
			i(TAG, msg);
	}

	public static void d(String msg) {
		if (isDebug)
			d(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			e(TAG, msg);
	}

	public static void v(String msg) {
		if (isDebug)
			v(TAG, msg);
	}
}
