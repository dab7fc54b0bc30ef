/*
 * Mutable holder pairing a message string with a CloverError; both fields stay null until their
 * setters run.
 */
package com.calvotro.exception;

public class CloverErrorDetails {
	private String message;
	private CloverError error;
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public CloverError getError() {
		return error;
	}
	public void setError(CloverError error) {
		this.error = error;
	}
	

}
