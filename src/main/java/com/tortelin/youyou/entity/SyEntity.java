/*
 * Holds a response with message and status strings and a list of DataEntity rows. Each row carries
 * an int id and thirteen string fields, most of them ids of related records kept as text. Setters
 * store values unchanged and getters return them. The list reference is kept as given, so changes
 * made to it after setData show through getData.
 */
package com.tortelin.youyou.entity;

import java.util.List;

public class SyEntity {

    private String message;
    private String status;
    /**
     * Null until setData is called, so an empty list and a missing one are two separate states
     * callers must each handle.
     */
    private List<DataEntity> data;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Only id is numeric; the related ids are strings. Comparing row.getId() with a parsed
     * product_id needs Integer.parseInt, which throws NumberFormatException for non-numeric text
     * such as "abc".
     */
    public static class DataEntity {

        private String product_id;
        private String doc_category_id;
        private String country_id;
        /**
         * On each row this data is a single String, unlike the outer SyEntity.data, which is the
         * list of rows, so getData on the two classes returns different types.
         */
        private String data;
        private String image;
        private String type;
        private String service_type_id;
        /**
         * An int that reads 0 when never set, so 0 cannot tell a missing id from a real one.
         */
        private int id;
        private String city_id;
        private String doc_id;
        private String name;
        private String service_subtype_id;
        /**
         * Free text stored exactly as passed, with no length limit or trimming.
         */
        private String comment;
        private String doc_type_id;

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setDoc_category_id(String doc_category_id) {
            this.doc_category_id = doc_category_id;
        }

        public void setCountry_id(String country_id) {
            this.country_id = country_id;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setService_type_id(String service_type_id) {
            this.service_type_id = service_type_id;
        }

        /**
         * Plain assignment; no check against duplicate ids across rows in the list.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setDoc_id(String doc_id) {
            this.doc_id = doc_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setService_subtype_id(String service_subtype_id) {
            this.service_subtype_id = service_subtype_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setDoc_type_id(String doc_type_id) {
            this.doc_type_id = doc_type_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getDoc_category_id() {
            return doc_category_id;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getData() {
            return data;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getService_type_id() {
            return service_type_id;
        }

        public int getId() {
            return id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDoc_id() {
            return doc_id;
        }

        public String getName() {
            return name;
        }

        public String getService_subtype_id() {
            return service_subtype_id;
        }

        public String getComment() {
            return comment;
        }

        /**
         * Like every getter here, returns the stored string or null when it was never set.
         */
        public String getDoc_type_id() {
            return doc_type_id;
        }
    }
}
