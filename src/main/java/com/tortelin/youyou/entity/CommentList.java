/*
 * Keeps only the status and message of an appraisal reply; no other part of the reply is held.
 */
package com.tortelin.youyou.entity;

/**
 * Reply of tourist/service_appraisals and guide/service_appraisals.
 */
public class CommentList {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
