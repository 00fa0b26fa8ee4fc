/*
 * Sends pull-to-refresh and load-more to one listener: pulling the layout calls onRefresh. The
 * first AbsListView found inside the content decides whether a pull may start, and it calls onLoad
 * when scrolling stops on the last row.
 */
package com.tortelin.youyou.util;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 下拉刷新、上拉加载：下拉时 onRefresh，内容里的列表停在最后一行时 onLoad
 */
public class SwipeRefreshUtil {

    public interface OnSwipeRefreshListener {
        void onRefresh();

        void onLoad();
    }

    public SwipeRefreshUtil(SwipeRefreshLayout layout, View content, final OnSwipeRefreshListener listener) {
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        // Without a list in the content only refresh is wired up: there is no load-more and no
        // scroll-up check.
        final AbsListView list = findList(content);
        if (list == null) {
            return;
        }
        // 列表没滚到顶时不触发下拉
        layout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // -1 asks about scrolling up; true means the list isn't at its top, and the layout
                // then won't start a pull.
                return list.canScrollVertically(-1);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires each time a scroll comes to rest with the last row showing, e.g. 10 rows
                // with position 9 visible; it can repeat, and an empty list never fires it.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    listener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Depth-first search that returns the first AbsListView in child order, or null.
     */
    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
