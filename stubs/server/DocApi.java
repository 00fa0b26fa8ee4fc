// Server replacement (a stand-in for the app's server, which can't be had): the stored documents.
package server;

import com.google.gson.JsonObject;

import java.util.List;

/** Documents ("docs") found by their ident, e.g. "sys-terms". */
final class DocApi {

    private DocApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("doc/get_by_ident", req -> {
            String ident = req.required("ident");
            List<JsonObject> docs = req.store().where("docs", "ident", ident);
            if (docs.isEmpty()) {
                throw new ApiError("not_found", "找不到文档: " + ident);
            }
            return Store.pick(docs.get(0), "id", "ident", "title", "content");
        });
    }
}
