/*
 * Frees the bitmaps behind image views' backgrounds. Each view's background must be a
 * BitmapDrawable, and it is detached from the view before its bitmap is recycled.
 */
package com.tortelin.youyou.util;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class Recycler {

	public static void imageRecycler(ImageView... imageView) {
		for (ImageView iv : imageView) {
			BitmapDrawable bd = (BitmapDrawable) iv.getBackground();
			iv.setBackgroundResource(0);
			bd.setCallback(null);
			bd.getBitmap().recycle();
		}
	}

}
