/*
 * Unchecked exception for failed requests that can carry a CloverError alongside the usual message
 * and cause.
 */
package com.calvotro.exception;

/**
 * Clover exception.
 */
public class CloverException extends RuntimeException {

    private CloverError error;

    private static final long serialVersionUID = -7351402946713204737L;

    /**
     * Passes no message to the superclass, so getMessage returns null and only the error object
     * describes the failure.
     */
    public CloverException(CloverError error) {
        super();
        this.error = error;
    }
    

    public CloverException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public CloverException(String message, Throwable cause) {
        super(message, cause);
    }

    public CloverException(String message) {
        super(message);
    }

    public CloverException(String message, CloverError error) {
        super(message);
        this.error = error;
    }

    public CloverException(Throwable cause) {
        super(cause);
    }

    /**
     * Gets the error object.
     */
    public CloverError getError() {
        // Returns null unless the exception was built by one of the two constructors that take a
        // CloverError.
        return error;
    }

}
