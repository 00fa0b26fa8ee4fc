/*
 * Base for pager pages that load on demand: lazyLoad runs whenever the visibility hint turns true.
 * The ActionView calls show errors as a short toast, messages as a long toast and loading as the
 * shared Dialogs progress dialog.
 */
package com.tortelin.youyou.fragment;

import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.view.ActionView;

/**
 * 懒加载Fragment：页面对用户可见时才调用 lazyLoad()
 */
public abstract class LazyFragment extends BaseFragment implements ActionView {

    /** 当前页面是否可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to visible, not just the first, so a subclass that should load only
        // once must track that itself.
        isVisible = isVisibleToUser;
        if (isVisible) {
            lazyLoad();
        }
    }

    /** 可见时加载数据 */
    protected abstract void lazyLoad();

    /** 初始化数据和事件 */
    protected abstract void initEvent();

    @Override
    public void showError(String errMsg) {
        T.showShort(getActivity(), errMsg);
    }

    @Override
    public void showToast(String msg) {
        T.showLong(getActivity(), msg);
    }

    @Override
    public void showLoading() {
        Dialogs.shows(getActivity(), "加载中...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }
}
