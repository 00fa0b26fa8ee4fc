// Replacement for the ThinkAndroid HTTP client, written for this app: a reply callback, run on the main Looper.
package com.ta.util.http;

public class AsyncHttpResponseHandler {

    public AsyncHttpResponseHandler() {
    }

    /** Called on the main thread with the body of a reply whose HTTP status is below 300. */
    public void onSuccess(String content) {
    }

    /** Called on the main thread on an I/O error or an HTTP status of 300 or more. */
    public void onFailure(Throwable error) {
    }
}
