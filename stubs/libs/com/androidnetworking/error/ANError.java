// Stand-in for Fast Android Networking (not served here): the error handed to onError for an
// HTTP status of 400 or more, a failed connection, or a body that does not parse. The app reads
// only its message.
package com.androidnetworking.error;

public class ANError extends Exception {
    private static final long serialVersionUID = 1L;

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
