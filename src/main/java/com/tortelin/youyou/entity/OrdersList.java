/*
 * Models a fuller order-list reply than OrderList. Each Data row holds the order's ids, number,
 * state, amount, expiry time, service window and creation time, plus the product and both parties
 * of the order. The product nests its type, subtype and city, and each of those holds only a name.
 * Every value, dates and money included, is a string, so parsing and zone conversion fall to the
 * caller. All classes only expose getters, so their fields are set from outside them.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of order/list (the same reply as OrderList). Dates are UTC strings.
 */
public class OrdersList {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String no;
        private String state;
        private String amount;
        /**
         * These four times stay unparsed strings, and nothing here converts them to a local zone
         * or compares them.
         */
        private String time_expires;
        private String service_begin_date;
        private String service_end_date;
        private String create_time;
        private Product product;
        /**
         * Guide and tourist share the OrderUser type, so a change to that class affects both sides
         * of an order.
         */
        private OrderUser guide_user;
        private OrderUser tourist_user;

        public String getId() {
            return id;
        }

        public String getNo() {
            return no;
        }

        public String getState() {
            return state;
        }

        public String getAmount() {
            return amount;
        }

        public String getTime_expires() {
            return time_expires;
        }

        public String getService_begin_date() {
            return service_begin_date;
        }

        public String getService_end_date() {
            return service_end_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public Product getProduct() {
            return product;
        }

        public OrderUser getGuide_user() {
            return guide_user;
        }

        public OrderUser getTourist_user() {
            return tourist_user;
        }

        /**
         * Reading the city name takes getProduct().getCity().getName(). Any step in that chain may
         * be null if it was never filled.
         */
        public static class Product {

            private String id;
            private String name;
            private String image;
            /**
             * Price is text like amount and is not parsed here.
             */
            private String price;
            private ServiceType service_type;
            private ServiceSubtype service_subtype;
            private City city;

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

            public ServiceType getService_type() {
                return service_type;
            }

            public ServiceSubtype getService_subtype() {
                return service_subtype;
            }

            public City getCity() {
                return city;
            }

            public static class ServiceType {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ServiceSubtype {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class City {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Here timezone is a string, unlike the int kept in ProductDetail's CityEntity, and this
         * class does not convert it.
         */
        public static class OrderUser {

            private String id;
            private String name;
            private String icon;
            private String image;
            private String sex;
            private String timezone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getImage() {
                return image;
            }

            public String getSex() {
                return sex;
            }

            public String getTimezone() {
                return timezone;
            }
        }
    }
}
