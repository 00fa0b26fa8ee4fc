// Server replacement (a stand-in for the app's server, which can't be had): a signed-in session.
package server;

/** Kept by the server under the cookie that {@link Request#signIn} sets. */
public final class Session {

    public final String id;
    public final String userId;

    Session(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }
}
