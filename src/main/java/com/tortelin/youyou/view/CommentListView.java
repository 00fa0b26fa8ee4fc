/*
 * Adds one callback that delivers a CommentList to the base view callbacks.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.CommentList;

/**
 * 评论列表
 */
public interface CommentListView extends ActionView {
    void commentList(CommentList list);
}
