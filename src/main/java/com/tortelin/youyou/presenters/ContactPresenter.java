/*
 * Loads the tourist or guide contact for a given id.
 */
package com.tortelin.youyou.presenters;

public interface ContactPresenter {

    void getTouristContact(String id);

    void getGuideContact(String id);
}
