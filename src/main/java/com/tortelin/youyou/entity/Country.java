/*
 * Reads a list of countries as id and name pairs; it keeps no status, so data is the only thing a
 * caller can check, and data is null when it is absent.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of system/tourist_countries.
 */
public class Country {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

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
