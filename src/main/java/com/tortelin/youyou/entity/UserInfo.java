/*
 * Holds the signed-in user's reply: status, message and a DataEntity. DataEntity has id, name,
 * image, icon, password, phone, prefix and sex strings, plus two flags. Only password and prefix
 * have setters, so those two can be changed in code after the object is filled, while the rest
 * stay read-only.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of user/signin and user/update: the signed-in user.
 */
public class UserInfo {

    private String status;
    private String message;
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private String id;
        private String name;
        private String image;
        private String icon;
        private String password;
        private String phone;
        private String prefix;
        private String sex;
        /**
         * Both flags are primitives, so a value never filled reads as false rather than null.
         * Their getters use a get prefix rather than is.
         */
        private boolean is_guide;
        private boolean identity_validated;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getIcon() {
            return icon;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

        public String getSex() {
            return sex;
        }

        public boolean getIs_guide() {
            return is_guide;
        }

        public boolean getIsIdentity_validated() {
            return identity_validated;
        }
    }
}
