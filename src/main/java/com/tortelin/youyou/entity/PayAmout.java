/*
 * Holds the calculated-amount reply: a message string and a nested Data whose single amount field
 * is the total as text, left for the caller to parse.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of order/calc_amount.
 */
public class PayAmout {

    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
