/*
 * Holds a tourist's profile reply in one Data object. Data carries the nested user's image, name
 * and sex, the country name, the address, job and intro text, and a list of interests, each an id
 * and a name. All classes only expose getters, so their values are set from outside them.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of tourist/detail.
 */
public class TouristDetail {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private UserEntity user;
        private CountryEntity country;
        private String address;
        private String job;
        private String intro;
        /**
         * This may be null or empty when no interests were filled, so callers that iterate it need
         * a null check first.
         */
        private List<InterestsEntity> interests;

        public UserEntity getUser() {
            return user;
        }

        public CountryEntity getCountry() {
            return country;
        }

        public String getAddress() {
            return address;
        }

        public String getJob() {
            return job;
        }

        public String getIntro() {
            return intro;
        }

        public List<InterestsEntity> getInterests() {
            return interests;
        }

        /**
         * This UserEntity is separate from the parcelable one in ProductDetail and holds only
         * plain strings.
         */
        public static class UserEntity {

            private String image;
            private String name;
            /**
             * Sex is kept as text, and no mapping to a fixed set of values happens here.
             */
            private String sex;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }
        }

        public static class CountryEntity {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class InterestsEntity {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
