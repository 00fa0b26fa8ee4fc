/*
 * Reads the interest list as id and name pairs; unlike Country.Data, its Data also has setters, so
 * app code can build or edit entries itself.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of system/specialities: the interests a tourist can pick.
 */
public class Like {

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

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
