/*
 * Reads a contact reply as status, message and a nested data object with user fields and a phone.
 * A caller goes through getData, then getUser or getPhone, and each level is null when it was
 * never set.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of guide/contact and tourist/contact. timezone is in minutes.
 */
public class Contact {

    private String status;
    private String message;
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private UserEntity user;
        private String phone;

        public UserEntity getUser() {
            return user;
        }

        public String getPhone() {
            return phone;
        }

        public static class UserEntity {

            private String icon;
            private String image;
            /**
             * An int starts at 0 until set, so a missing value looks the same as an offset of 0; a
             * value of 480 is 8 hours.
             */
            private int timezone;

            public String getIcon() {
                return icon;
            }

            public String getImage() {
                return image;
            }

            public int getTimezone() {
                return timezone;
            }
        }
    }
}
