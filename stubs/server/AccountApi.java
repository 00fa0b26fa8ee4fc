// Server replacement (a stand-in for the app's server, which can't be had): the account endpoints, uploads and the IM token.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * Users sign in with phone ("prefix.number") and password; the session is the cookie that
 * {@link Request#signIn} sets. No SMS is sent: the reply carries the code (not a password reset's),
 * a line on standard output stands in for the message, and the server keeps the last one per phone
 * and purpose ("sms_codes") until it is used.
 * Uploads are kept as images ("media"; served at their "url").
 */
final class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("user/send_signup_message", req -> sendCode(req, req.required("phone"), "signup"));
        routes.on("user/send_reset_password_message", req -> {
            String phone = req.required("phone");
            byPhone(req.store(), phone);
            sendCode(req, phone, "reset_password");
            return null;
        });
        routes.on("user/signup", AccountApi::signup);
        routes.on("user/signin", AccountApi::signin);
        routes.on("user/current", req -> view(req.user()));
        routes.on("user/update", AccountApi::update);
        routes.on("user/reset_password", req -> {
            String phone = req.required("phone");
            JsonObject user = byPhone(req.store(), phone);
            useCode(req, phone, "reset_password", req.required("code"));
            user.addProperty("password", req.required("password"));
            return null;
        });
        routes.on("user/set_password", req -> {
            JsonObject user = req.user();
            if (!req.required("cur_password").equals(Store.str(user, "password"))) {
                throw new ApiError("wrong_password", "当前密码不正确");
            }
            user.addProperty("password", req.required("new_password"));
            return null;
        });
        routes.on("media/upload", AccountApi::upload);
        routes.on("im/get_token", req -> {
            JsonObject user = req.user();
            if (Store.str(user, "im_token") == null) {
                user.addProperty("im_token", UUID.randomUUID().toString());
            }
            return Store.str(user, "im_token");
        });
    }

    /** The "url" of an uploaded media id (as the app sends it back, e.g. image_id), or a not_found reply. */
    static String mediaUrl(Store store, String mediaId) {
        return Store.str(store.require("media", mediaId), "url");
    }

    /** A user as the sign-in and profile replies show it (UserInfo.DataEntity). */
    static JsonObject view(JsonObject user) {
        JsonObject out = Store.pick(user, "id", "name", "sex", "phone", "image", "icon", "is_guide", "identity_validated");
        String phone = Store.str(user, "phone");
        out.addProperty("prefix", phone.substring(0, Math.max(0, phone.indexOf('.'))));
        return out;
    }

    /** A new code for this phone and purpose (the last one counts), printed as the SMS, and returned. */
    static String sendCode(Request req, String phone, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        System.out.println("SMS to " + phone + ": code " + code);
        for (JsonObject row : req.store().where("sms_codes", "phone", phone)) {
            if (purpose.equals(Store.str(row, "purpose"))) {
                row.addProperty("code", code);
                return code;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code);
        req.store().add("sms_codes", row);
        return code;
    }

    /** Checks the code last sent to this phone for this purpose, and makes it spent. */
    static void useCode(Request req, String phone, String purpose, String code) {
        for (JsonObject row : req.store().where("sms_codes", "phone", phone)) {
            if (purpose.equals(Store.str(row, "purpose")) && code.equals(Store.str(row, "code"))) {
                row.remove("code");
                return;
            }
        }
        throw new ApiError("code_wrong", "验证码错误");
    }

    private static JsonObject byPhone(Store store, String phone) {
        List<JsonObject> users = store.where("users", "phone", phone);
        if (users.isEmpty()) {
            throw new ApiError("user_not_found", "该手机号尚未注册");
        }
        return users.get(0);
    }

    private static Object signup(Request req) {
        String phone = req.required("phone");
        String password = req.required("password");
        if (!req.store().where("users", "phone", phone).isEmpty()) {
            throw new ApiError("phone_taken", "该手机号已注册");
        }
        useCode(req, phone, "signup", req.required("code"));
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("name", "");
        user.addProperty("is_guide", false);
        user.addProperty("identity_validated", false);
        user.add("interests", new JsonArray());
        user.add("recent_city_ids", new JsonArray());
        req.store().add("users", user);
        req.signIn(Store.str(user, "id"));
        return view(user);
    }

    private static Object signin(Request req) {
        String password = req.required("password");
        List<JsonObject> users = req.store().where("users", "phone", req.required("phone"));
        if (users.isEmpty() || !password.equals(Store.str(users.get(0), "password"))) {
            throw new ApiError("wrong_password", "手机号或密码错误");
        }
        req.signIn(Store.str(users.get(0), "id"));
        return view(users.get(0));
    }

    /** Name, sex and the avatar (image_id, icon_id: uploaded media), each only when sent. */
    private static Object update(Request req) {
        JsonObject user = req.user();
        if (req.param("name") != null) {
            user.addProperty("name", req.param("name"));
        }
        if (req.param("sex") != null) {
            user.addProperty("sex", req.param("sex"));
        }
        if (req.param("image_id") != null) {
            user.addProperty("image", mediaUrl(req.store(), req.param("image_id")));
        }
        if (req.param("icon_id") != null) {
            user.addProperty("icon", mediaUrl(req.store(), req.param("icon_id")));
        }
        return view(user);
    }

    private static Object upload(Request req) {
        Request.Upload file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            throw new ApiError("invalid_param", "缺少参数: file");
        }
        String name = file.filename == null ? "" : file.filename.toLowerCase();
        String ext = name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        JsonObject media = req.store().add("media", new JsonObject());
        String stored = "media-" + Store.str(media, "id") + ext;
        req.store().images.put(stored, file.bytes);
        media.addProperty("url", "/img/" + stored);
        return media.get("id");
    }
}
