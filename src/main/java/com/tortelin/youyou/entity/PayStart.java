/*
 * Holds a payment-start response: status and message strings plus a DataEntity with sequence and
 * ext_prepay_data strings. Setters store values unchanged and getters return them. data is null
 * until setData is called, so callers must check it before reading its fields.
 */
package com.tortelin.youyou.entity;

public class PayStart {

    private DataEntity data;
    private String message;
    private String status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DataEntity {

        private String sequence;
        /**
         * Kept as one opaque string that nothing here parses.
         */
        private String ext_prepay_data;

        public void setSequence(String sequence) {
            this.sequence = sequence;
        }

        public void setExt_prepay_data(String ext_prepay_data) {
            this.ext_prepay_data = ext_prepay_data;
        }

        public String getSequence() {
            return sequence;
        }

        public String getExt_prepay_data() {
            return ext_prepay_data;
        }
    }
}
