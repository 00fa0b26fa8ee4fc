/*
 * Reads blocked date ranges as status, message and a list of begin and end pairs; the strings are
 * returned as received, so any parsing or zone conversion is up to the caller.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of the disabled-dates calls: date ranges as UTC strings.
 */
public class DisabledDate {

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

        private String begin;
        private String end;

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }
    }
}
