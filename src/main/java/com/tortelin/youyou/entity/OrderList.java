/*
 * Holds a list-of-orders reply as plain read-only objects: a status string plus a list of Data
 * rows. Each row carries the guide's name, the order state, the product's name and image, and the
 * amount. These are a subset of the fields in OrdersList.Data. Nothing in these classes sets a
 * field, so every value comes from outside them, and a field that was never filled stays null.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of order/list (the same reply as OrdersList).
 */
public class OrderList {

    private String status;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private GuideUser guide_user;
        private String state;
        private Product product;
        /**
         * The amount is kept as text, so callers must parse it before any arithmetic or
         * comparison.
         */
        private String amount;

        public GuideUser getGuide_user() {
            return guide_user;
        }

        public String getState() {
            return state;
        }

        public Product getProduct() {
            return product;
        }

        public String getAmount() {
            return amount;
        }

        public static class GuideUser {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class Product {

            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
