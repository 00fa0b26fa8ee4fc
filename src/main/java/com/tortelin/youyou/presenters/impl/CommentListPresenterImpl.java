/*
 * Fetches a page of guide or tourist comments and passes the whole CommentList to the
 * CommentListView. Both methods follow the same path: show loading, call NetInterfaceImpl with the
 * id, offset and count unchanged, then hide loading in the callback and either deliver the list or
 * show an error. Offset and count travel as strings, so no paging arithmetic happens here.
 */
package com.tortelin.youyou.presenters.impl;

import com.tortelin.youyou.entity.CommentList;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.CommentListPresenter;
import com.tortelin.youyou.view.CommentListView;

public class CommentListPresenterImpl implements CommentListPresenter {

    private CommentListView mView;

    public CommentListPresenterImpl(CommentListView mView) {
        this.mView = mView;
    }


    @Override
    public void getGuideComment(String id, String offset, String count) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getGuideComment(id, offset, count, new Callback<CommentList>() {
            @Override
            public void onSuccess(CommentList commentList) {
                mView.hideLoading();
                // A reply counts only when status is exactly "ok"; an ok reply with an empty list
                // is still delivered, and the view has to handle the empty case.
                if ("ok".equals(commentList.getStatus())) {
                    mView.commentList(commentList);
                } else {
                    mView.showError(commentList.getMessage());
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
    public void getTouristComment(String id, String offset, String count) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getTouristComment(id, offset, count, new Callback<CommentList>() {
            @Override
            public void onSuccess(CommentList commentList) {
                mView.hideLoading();
                if ("ok".equals(commentList.getStatus())) {
                    mView.commentList(commentList);
                } else {
                    mView.showError(commentList.getMessage());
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
