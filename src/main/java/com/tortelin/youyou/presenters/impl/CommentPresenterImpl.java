/*
 * Sends the guide's or tourist's completion, with its appraisal list and comment text, and loads
 * the appraisal items for a service type, reporting everything to a CommentView. Each method shows
 * loading, calls NetInterfaceImpl, and hides loading in its callback before any toast, error or
 * data. The two completion calls differ only in their endpoint and in how they word a rejected
 * status.
 */
package com.tortelin.youyou.presenters.impl;

import android.content.Context;

import com.tortelin.youyou.entity.AppraisalItem;
import com.tortelin.youyou.entity.Comment;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.CommentPresenter;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.view.CommentView;

import java.util.List;

public class CommentPresenterImpl implements CommentPresenter {

    private CommentView mView;

    public CommentPresenterImpl(CommentView commentView) {
        this.mView = commentView;
    }

    @Override
    public void guideComplete(Context context, String id, List<Comment.Data> appraisal, String comment) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().guideComplete(context, id, appraisal, comment, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                L.e("guide : "+status.getMessage());
                if ("ok".equals(status.getStatus())) {
                    mView.showToast("成功");
                } else {
                    // A rejected guide completion shows a fixed error text, while the tourist path
                    // below shows the server message.
                    mView.showError("失败");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }

    @Override
    public void touristComplete(Context context, String id, List<Comment.Data> appraisal, String comment) {
        mView.showLoading();
        // The appraisal list and comment are forwarded as given; an empty list or empty text is
        // not checked here.
        NetInterfaceImpl.getInterface().touristComplete(context, id, appraisal, comment, new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                mView.hideLoading();
                L.e("tourist : "+status.getMessage());
                if ("ok".equals(status.getStatus())) {
                    mView.showToast("成功");
                } else {
                    mView.showError(status.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }

    @Override
    public void getServiceAppraisalItems(String type) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getServiceAppraisalItems(type, new Callback<AppraisalItem>() {
            @Override
            public void onSuccess(AppraisalItem appraisalItem) {
                mView.hideLoading();
                // Success here is judged by the data list alone, not by status: a null or empty
                // list shows an error, and any list with at least one item goes to fillData.
                if (appraisalItem.getData() == null || appraisalItem.getData().size() == 0) {
                    mView.showError("没有数据");
                } else {
                    mView.fillData(appraisalItem);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                mView.showError(error.getMessage());
            }
        });
    }
}
