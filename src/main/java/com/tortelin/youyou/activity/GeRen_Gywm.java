/*
 * Reuses the web page screen of GeRen_Fwqy, loading YYUtil.About instead.
 */
package com.tortelin.youyou.activity;

import com.tortelin.youyou.util.YYUtil;

/**
 * 关于我们（网页）
 */
public class GeRen_Gywm extends GeRen_Fwqy {

    @Override
    protected String url() {
        return YYUtil.About;
    }
}
