/*
 * Adds a single callback that fills the view from an AppraisalItem.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.AppraisalItem;

/**
 * 评价
 */
public interface CommentView extends ActionView {

    void fillData(AppraisalItem item);

}
