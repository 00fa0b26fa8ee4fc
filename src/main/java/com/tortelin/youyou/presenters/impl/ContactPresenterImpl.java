/*
 * Loads a tourist's or guide's contact by id and hands it to a ContactView, with showLoading
 * before each request and hideLoading in each callback. The tourist path delivers the contact only
 * on an "ok" status and otherwise shows the server message.
 */
package com.tortelin.youyou.presenters.impl;

import com.tortelin.youyou.entity.Contact;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.presenters.ContactPresenter;
import com.tortelin.youyou.view.ContactView;

public class ContactPresenterImpl implements ContactPresenter {

    private ContactView mView;

    public ContactPresenterImpl(ContactView mView) {
        this.mView = mView;
    }


    @Override
    public void getTouristContact(String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getTouristContact(id, new Callback<Contact>() {
            @Override
            public void onSuccess(Contact contact) {
                mView.hideLoading();
                if ("ok".equals(contact.getStatus())) {
                    mView.setTouristContact(contact);
                } else {
                    mView.showError(contact.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                mView.hideLoading();
                // The failure message comes from the Throwable and can be null.
                mView.showError(error.getMessage());
            }
        });
    }

    @Override
    public void getGuideContact(String id) {
        mView.showLoading();
        NetInterfaceImpl.getInterface().getGuideContact(id, new Callback<Contact>() {
            @Override
            public void onSuccess(Contact contact) {
                mView.hideLoading();
                // Both branches pass the contact to setGuideContact, so a non-ok status still
                // reaches the view as data; only a transport failure shows an error.
                if ("ok".equals(contact.getStatus())) {
                    mView.setGuideContact(contact);
                } else {
                    mView.setGuideContact(contact);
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
