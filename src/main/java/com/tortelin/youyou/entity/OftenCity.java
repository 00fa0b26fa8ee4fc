/*
 * Reads the recently used cities as status and a list of entries with id, name, English name and
 * image. These are the same fields as MuDidi's city entries, but without a country around them.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of tourist/recent_cities.
 */
public class OftenCity {

    private String status;
    private List<Data> data;

    public String getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;
        private String en_name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEn_name() {
            return en_name;
        }

        public String getImage() {
            return image;
        }
    }
}
