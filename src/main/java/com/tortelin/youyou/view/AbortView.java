package com.tortelin.youyou.view;

/**
 * 取消
 */
public interface AbortView extends ActionView {
}
