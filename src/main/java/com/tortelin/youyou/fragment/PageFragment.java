/*
 * Maps a tab index to its order fragment: 0 gives all orders, 1 the unpaid fragment and 2 the paid
 * one, and any other index falls back to the all-orders fragment. CURRENT_PAGE is static and is
 * updated only for those three indexes, so an unknown index leaves its previous value in place.
 */
package com.tortelin.youyou.fragment;

import android.support.v4.app.Fragment;

import com.tortelin.youyou.base.BaseFragment;

public class PageFragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private static final int ALL = 0;
    private static final int UNDERWAY = 1;
    private static final int OVER = 2;

    private static int CURRENT_PAGE = 0;

    private int mPage;

    public static Fragment newInstance(int page) {
        BaseFragment pageFragment = null;

        switch (page) {
            case ALL:
                CURRENT_PAGE = page;
                pageFragment = new Fragment_Order_All();
                break;
            case UNDERWAY:
                CURRENT_PAGE = page;
                pageFragment = new Fragment_OrderNoPay();
                break;
            case OVER:
                CURRENT_PAGE = page;
                pageFragment = new Fragment_OrderIsPay();
                break;
        }

        // Reached only for indexes other than 0, 1 and 2.
        if (pageFragment == null) {
            pageFragment = new Fragment_Order_All();
        }

        return pageFragment;
    }
}
