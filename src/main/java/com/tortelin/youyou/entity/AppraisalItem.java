/*
 * Wraps the list of items a comment is scored on; each item's id is sent back with its score and
 * its name titles the rating row.
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Reply of system/service_appraisal_items: the items a comment scores.
 */
public class AppraisalItem {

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
