/*
 * Collects a completion body: an id, a list of per-item scores and a free-text comment. There are
 * only setters, so the values are read back only by whatever serializes the object, and a score
 * such as 5 is set as "5".
 */
package com.tortelin.youyou.entity;

import java.util.List;

/**
 * Body of order/guide_complete and order/tourist_complete.
 */
public class Comment {

    private String id;
    private List<Data> scores;
    private String comment;

    public void setId(String id) {
        this.id = id;
    }

    public void setScores(List<Data> scores) {
        this.scores = scores;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public static class Data {

        private String item_id;
        private String score;

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
