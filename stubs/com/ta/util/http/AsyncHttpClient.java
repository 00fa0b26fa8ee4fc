// Replacement for the ThinkAndroid HTTP client, written for this app: sends requests off the main thread.
package com.ta.util.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance keeps its own cookies (so a new client is a new session); replies are handed to
 * the handler on the main Looper.
 */
public class AsyncHttpClient {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "AsyncHttpClient");
        t.setDaemon(true);
        return t;
    });

    private final CookieManager cookies = new CookieManager();

    public AsyncHttpClient() {
    }

    public void get(String url, AsyncHttpResponseHandler handler) {
        get(url, null, handler);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        String query = params == null ? "" : params.encode();
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        send("GET", url, null, null, handler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (params != null && !params.files.isEmpty()) {
            String boundary = "----" + UUID.randomUUID();
            send("POST", url, "multipart/form-data; boundary=" + boundary, out -> writeMultipart(params, boundary, out), handler);
        } else {
            byte[] body = (params == null ? "" : params.encode()).getBytes(StandardCharsets.UTF_8);
            send("POST", url, "application/x-www-form-urlencoded; charset=UTF-8", out -> out.write(body), handler);
        }
    }

    public void post(Context context, String url, HttpEntity entity, String contentType, AsyncHttpResponseHandler handler) {
        if (contentType == null && entity != null) {
            Header type = entity.getContentType();
            contentType = type == null ? null : type.getValue();
        }
        send("POST", url, contentType, entity == null ? null : entity::writeTo, handler);
    }

    private interface Body {
        void write(OutputStream out) throws IOException;
    }

    private void send(String method, String url, String contentType, Body body, AsyncHttpResponseHandler handler) {
        // Replies always go to the main Looper, whichever thread made the request, whereas the
        // library's response handler posts them to the Looper of the thread that created it.
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            try {
                String reply = exchange(method, url, contentType, body);
                main.post(() -> handler.onSuccess(reply));
            } catch (IOException | RuntimeException e) {
                main.post(() -> handler.onFailure(e));
            }
        });
    }

    private String exchange(String method, String url, String contentType, Body body) throws IOException {
        URI uri = URI.create(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            for (Map.Entry<String, List<String>> e : cookies.get(uri, Collections.emptyMap()).entrySet()) {
                if (!e.getValue().isEmpty()) {
                    conn.setRequestProperty(e.getKey(), String.join("; ", e.getValue()));
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                if (contentType != null) {
                    conn.setRequestProperty("Content-Type", contentType);
                }
                try (OutputStream out = conn.getOutputStream()) {
                    body.write(out);
                }
            }
            int code = conn.getResponseCode();
            cookies.put(uri, conn.getHeaderFields());
            if (code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + " for " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), charsetOf(conn.getContentType()));
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void writeMultipart(RequestParams params, String boundary, OutputStream out) throws IOException {
        for (Map.Entry<String, List<String>> e : params.values.entrySet()) {
            for (String v : e.getValue()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                        + "\"\r\n\r\n" + v + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<String, java.io.File> e : params.files.entrySet()) {
            java.io.File file = e.getValue();
            String type = URLConnection.guessContentTypeFromName(file.getName());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // unknown charset: fall back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }
}
