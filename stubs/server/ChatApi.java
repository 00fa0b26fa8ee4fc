// Server replacement (a stand-in for the app's server, which can't be had): the contact details of a chat partner.
package server;

import com.google.gson.JsonObject;

/**
 * A user's contact: avatar (image, icon), time zone (minutes east of UTC) and phone, for a
 * signed-in caller. {@code guide/contact} answers only for guides; any user can be a tourist.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("guide/contact", req -> {
            JsonObject user = contactOf(req);
            if (!user.get("is_guide").getAsBoolean()) {
                throw new ApiError("not_found", "该用户不是导游");
            }
            return contact(user);
        });
        routes.on("tourist/contact", req -> contact(contactOf(req)));
    }

    private static JsonObject contactOf(Request req) {
        req.userId();
        return req.store().require("users", req.required("id"));
    }

    private static JsonObject contact(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("user", Store.pick(user, "image", "icon", "timezone"));
        out.add("phone", user.get("phone"));
        return out;
    }
}
