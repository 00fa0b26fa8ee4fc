/*
 * Reuses the web page screen of GeRen_Fwqy, loading YYUtil.Apply instead.
 */
package com.tortelin.youyou.activity;

import com.tortelin.youyou.util.YYUtil;

/**
 * 申请成为向导（网页）
 */
public class ApplyActivity extends GeRen_Fwqy {

    @Override
    protected String url() {
        return YYUtil.Apply;
    }
}
