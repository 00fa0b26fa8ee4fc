/*
 * Inherits Guide_fuwuAdapter unchanged, so the favorites list it backs reports zero rows.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;

/**
 * 收藏列表；GeRen_ShouCan 不给它数据，列表和向导的服务列表一样为空
 */
public class ShouCanAdapter extends Guide_fuwuAdapter {

    public ShouCanAdapter(Context context) {
        super(context);
    }
}
