/*
 * Reads the customer-care phone reply as data with one domestic and one abroad number, both text;
 * it keeps no status, so data or its fields are null when missing.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of customer_care/contact: the customer-care phones.
 */
public class Kefu_entity {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String domestic_telephone;
        private String abroad_telephone;

        public String getDomestic_telephone() {
            return domestic_telephone;
        }

        public String getAbroad_telephone() {
            return abroad_telephone;
        }
    }
}
