/*
 * Separate callbacks deliver the guide's contact and the tourist's contact, each as a Contact.
 */
package com.tortelin.youyou.view;

import com.tortelin.youyou.entity.Contact;

/**
 * 联系方式
 */
public interface ContactView extends ActionView {
    void setGuideContact(Contact contact);

    void setTouristContact(Contact contact);
}
