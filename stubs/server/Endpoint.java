// Server replacement (a stand-in for the app's server, which can't be had): one endpoint under /mapi/.
package server;

/** Computes the {@code data} of an "ok" reply (any object Gson can write, or null), or throws {@link ApiError}. */
public interface Endpoint {
    Object handle(Request req);
}
