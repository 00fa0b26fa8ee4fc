/*
 * Reads an IM user reply as status and a data object with id, name and image; it has no message
 * field, so status is the only outcome field kept.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of im/get_im_user: the IM side of a user.
 */
public class IMUser {

    private String status;
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
