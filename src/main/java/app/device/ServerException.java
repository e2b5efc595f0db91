/*
 * Holds nothing but the message passed to Throwable, so getMessage returns the text to show.
 */
package app.device;

/**
 * An error that the server reported (a refused login, a disabled user, ...), with the message to
 * show. It is a checked Throwable and not an Exception, so that callers can catch it beside
 * Exception in one multi-catch.
 */
public class ServerException extends Throwable {

    public ServerException(String message) {
        super(message);
    }
}
