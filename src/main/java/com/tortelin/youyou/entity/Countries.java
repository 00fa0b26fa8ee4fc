/*
 * Reads a country list as status, message and data, where each country has a name and its cities
 * with id and name. Compared with MuDidi it also keeps status and message, but it drops the
 * country id and every en_name and image.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of system/countries: countries with their cities (the same reply as MuDidi).
 */
public class Countries {

    private String status;
    private String message;
    private List<DataEntity> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * A country has no id here, only its name.
     */
    public static class DataEntity {

        private String name;
        private List<CitiesEntity> cities;

        public String getName() {
            return name;
        }

        public List<CitiesEntity> getCities() {
            return cities;
        }

        public static class CitiesEntity {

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
}
