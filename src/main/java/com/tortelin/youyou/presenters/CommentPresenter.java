/*
 * Sends a guide's or tourist's completion with a list of Comment.Data and a text, and loads
 * appraisal items for a type.
 */
package com.tortelin.youyou.presenters;

import android.content.Context;

import com.tortelin.youyou.entity.Comment;

import java.util.List;

public interface CommentPresenter {

    void guideComplete(Context context, String id, List<Comment.Data> list, String message);

    void touristComplete(Context context, String id, List<Comment.Data> list, String message);

    void getServiceAppraisalItems(String type);

}
