// Replacement for the ThinkAndroid HTTP client, written for this app: the parameters of one request.
package com.ta.util.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    final Map<String, List<String>> values = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public RequestParams() {
    }

    /** Sets a key to one value; a null key or value is left out. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> list = new ArrayList<>();
            list.add(value);
            values.put(key, list);
        }
    }

    /** A key sent once per value (a repeated key). */
    public void put(String key, ArrayList<String> value) {
        if (key != null && value != null) {
            values.put(key, new ArrayList<>(value));
        }
    }

    /** A file, which makes a POST go out as multipart/form-data. */
    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        if (key != null) {
            files.put(key, file);
        }
    }

    /** The values as application/x-www-form-urlencoded text (also the query string of a GET). */
    String encode() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, List<String>> e : values.entrySet()) {
                for (String v : e.getValue()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(v, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
