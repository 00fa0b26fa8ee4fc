// Server replacement (a stand-in for the app's server, which can't be had): a reply with a status other than "ok".
package server;

/**
 * Thrown by an endpoint to answer {@code {"status": status, "message": message}} (HTTP 200), e.g.
 * {@code throw new ApiError("code_wrong", "验证码错误")}.
 */
public class ApiError extends RuntimeException {

    public final String status;

    public ApiError(String status, String message) {
        super(message);
        this.status = status;
    }
}
