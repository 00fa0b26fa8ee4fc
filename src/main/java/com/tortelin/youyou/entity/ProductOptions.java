/*
 * Holds the guide's product-options reply: status and message strings plus a list of Data entries,
 * each an id, a name and a state. Data has setters as well as getters, so entries can also be
 * built or changed in code after they are filled.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of product/guide_all_product_options: the guide's products.
 */
public class ProductOptions {

    private String status;
    private String message;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
