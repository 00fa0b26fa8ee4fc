/*
 * Read-only model of the product list reply: a list of products, each with nested guide, city and
 * service subtype objects. Every level has getters only, and any field the reply leaves out stays
 * null, so a chained call such as getGuide().getUser().getName() needs each step to be present.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of product/list.
 */
public class CityList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One product with its display fields; price is kept as text, as delivered.
     */
    public static class DataEntity {

        private String id;
        private String name;
        private String image;
        private String price;
        /**
         * The guide offering the product; the guide and the user inside it are separate objects,
         * each with its own id.
         */
        private GuideEntity guide;
        private CityEntity city;
        private ServiceSubtypeEntity service_subtype;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public GuideEntity getGuide() {
            return guide;
        }

        public CityEntity getCity() {
            return city;
        }

        public ServiceSubtypeEntity getService_subtype() {
            return service_subtype;
        }

        public static class GuideEntity {

            private String id;
            /**
             * Languages the guide speaks, as plain strings.
             */
            private List<String> languages;
            private UserEntity user;

            public String getId() {
                return id;
            }

            public List<String> getLanguages() {
                return languages;
            }

            public UserEntity getUser() {
                return user;
            }

            public static class UserEntity {

                private String id;
                private String name;
                private String icon;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getIcon() {
                    return icon;
                }
            }
        }

        /**
         * The city the product belongs to.
         */
        public static class CityEntity {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ServiceSubtypeEntity {

            private String name;
            /**
             * The unit that goes with the product's price, kept as text.
             */
            private String price_unit;

            public String getName() {
                return name;
            }

            public String getPrice_unit() {
                return price_unit;
            }
        }
    }
}
