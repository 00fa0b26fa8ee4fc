/*
 * Inherits Guide_fuwuAdapter unchanged, so it reports zero rows whatever context it gets.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;

/**
 * 向导待处理的订单列表；Guide_Sy_List 不给它数据，列表和向导的服务列表一样为空
 */
public class Guide_Sy_ListAdapter extends Guide_fuwuAdapter {

    public Guide_Sy_ListAdapter(Context context) {
        super(context);
    }
}
