/*
 * Plain View subclass that adds nothing beyond the single-Context constructor.
 */
package com.tortelin.youyou.util;

import android.content.Context;
import android.view.View;

public class YouYouUtil extends View{
    public YouYouUtil(Context context) {
        super(context);
    }

}
