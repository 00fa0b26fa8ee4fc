/*
 * Static toast helper with a global isShow switch. showShort and showLong fix the duration, show
 * takes one from the caller, and each comes in a text and a string-resource-id overload.
 */
package com.tortelin.youyou.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 * 
 */
public class T {

	/**
	 * 构造方法私有化，防止对象被创建
	 */
	private T() {
		throw new UnsupportedOperationException("Cannot be instantiated");
	}

	/**
	 * Public and mutable; setting it to false suppresses every toast from this class.
	 */
	public static boolean isShow = true;// 是否需要显示toast

	/**
	 * A null context is skipped rather than passed to Toast.makeText.
	 */
	public static void showShort(Context ctx, CharSequence message) {
		if (isShow && ctx != null)
			Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context ctx, int message) {
		if (isShow && ctx != null)
			Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context ctx, CharSequence message) {
		if (isShow && ctx != null)
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
	}

	public static void showLong(Context ctx, int message) {
		if (isShow && ctx != null)
			Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
	}

	public static void show(Context ctx, CharSequence message, int duration) {
		if (isShow)
			Toast.makeText(ctx, message, duration).show();
	}

	public static void show(Context ctx, int message, int duration) {
		if (isShow && ctx != null)
			Toast.makeText(ctx, message, duration).show();
	}
}
