/*
 * Logs long text at error level in 4000-character chunks: 9000 characters become 4000, 4000 and
 * 1000. Each chunk is trimmed, and empty text logs nothing.
 */
package com.tortelin.youyou.util;

import android.util.Log;

public class DeBug {

	// 分段输出过长的日志内容
	public static void show(String TAG, String content) {
		int p = 4000;
		content = content.trim();
		int index = 0;
		while (index < content.length()) {
			if (content.length() <= index + p) {
				Log.e(TAG, content.substring(index).trim());
			} else {
				Log.e(TAG, content.substring(index, index + p).trim());
			}
			index += p;
		}
	}
}
