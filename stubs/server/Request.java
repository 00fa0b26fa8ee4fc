// Server replacement (a stand-in for the app's server, which can't be had): one call as an endpoint sees it.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parameters come from the query and from a form or multipart body (a key may repeat); an
 * {@code application/json} body is {@link #json()}, and its top-level plain members are also
 * readable as parameters.
 */
public final class Request {

    /** A file sent in a multipart body. */
    public static final class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    static final String COOKIE = "mapi_session";

    private final Store store;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private JsonElement json;
    private Session session;
    /** A Set-Cookie value to send with the reply, after signIn or signOut. */
    String setCookie;

    Request(Store store, String query, String contentType, byte[] body, Session session) {
        this.store = store;
        this.session = session;
        parseForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, boundaryOf(contentType));
        } else if (type.startsWith("application/json") && body.length > 0) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw new ApiError("bad_request", "请求格式错误");
            }
        }
    }

    public Store store() {
        return store;
    }

    /** The first value of a parameter, or null. */
    public String param(String name) {
        List<String> values = params(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** A parameter that must be present and non-empty, else an {@code invalid_param} reply. */
    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError("invalid_param", "缺少参数: " + name);
        }
        return value;
    }

    /** Every value of a parameter (a repeated key, or a JSON array member), possibly none. */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        if (values != null) {
            return values;
        }
        JsonElement e = json != null && json.isJsonObject() ? json.getAsJsonObject().get(name) : null;
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) {
            out.add(e.getAsString());
        } else if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    out.add(item.getAsString());
                }
            }
        }
        return out;
    }

    /** The JSON body as an object, or a {@code bad_request} reply when there is none. */
    public JsonObject json() {
        if (json == null || !json.isJsonObject()) {
            throw new ApiError("bad_request", "请求格式错误");
        }
        return json.getAsJsonObject();
    }

    /** A file of a multipart body, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    /** The caller's session, or null when no one is signed in. */
    public Session session() {
        return session;
    }

    /** The signed-in user's id, or a {@code signin_required} reply. */
    public String userId() {
        if (session == null || store.get("users", session.userId) == null) {
            throw new ApiError("signin_required", "请先登录");
        }
        return session.userId;
    }

    /** The signed-in user's row in "users", or a {@code signin_required} reply. */
    public JsonObject user() {
        return store.require("users", userId());
    }

    /** Starts a session for this user; the reply sets its cookie. */
    public Session signIn(String userId) {
        signOut();
        session = new Session(UUID.randomUUID().toString(), userId);
        MapiServer.SESSIONS.put(session.id, session);
        setCookie = COOKIE + "=" + session.id + "; Path=/; HttpOnly";
        return session;
    }

    /** Ends the caller's session, if any. */
    public void signOut() {
        if (session != null) {
            MapiServer.SESSIONS.remove(session.id);
            session = null;
            setCookie = COOKIE + "=; Path=/; Max-Age=0";
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new ApiError("bad_request", "请求格式错误");
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private static String boundaryOf(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                return part.substring(9).replace("\"", "");
            }
        }
        throw new ApiError("bad_request", "请求格式错误");
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                throw new ApiError("bad_request", "请求格式错误");
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, Math.max(headersEnd + blank.length, next - 2));
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher filename = FILENAME.matcher(headers);
                if (filename.find()) {
                    files.put(name.group(1), new Upload(filename.group(1), content));
                } else {
                    params.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
