/*
 * Builds the profile-update body from setters alone: icon and image are passed as ids, interests
 * as a list of strings, and every field left unset stays null. There are no getters, so the values
 * leave the object only through whatever serializes it.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Body of tourist/update. The keys contry_id and insterests are spelt as the setters are.
 */
public class EditUserInfo {

    private String icon_id;
    private String image_id;
    private String name;
    private String address;
    private String job;
    private String intro;
    /**
     * Sex is free text here; no set of allowed values is enforced.
     */
    private String sex;
    private String contry_id;
    private List<String> insterests;

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setContry_id(String contry_id) {
        this.contry_id = contry_id;
    }

    public void setInsterests(List<String> insterests) {
        this.insterests = insterests;
    }
}
