package com.tortelin.youyou.net;

/**
 * 网络请求返回实体接口
 */
public interface Callback<T> {

    /**
     * 请求成功
     */
    void onSuccess(T t);

    /**
     * 请求失败
     */
    void onFailure(Throwable t);
}
