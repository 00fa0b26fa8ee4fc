/*
 * Stores the running Application in a static field during onCreate; getInstance returns null
 * before that point.
 */
package com.tortelin.youyou.util;

import android.app.Application;

/**
 * 应用入口，供工具类取得全局 Context
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
