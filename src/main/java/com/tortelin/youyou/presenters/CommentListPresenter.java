/*
 * Requests a page of guide or tourist comments by id, offset and count.
 */
package com.tortelin.youyou.presenters;

public interface CommentListPresenter {

    void getGuideComment(String id, String offset, String count);

    void getTouristComment(String id, String offset, String count);
}
