package com.calvotro.exception;

/**
 * The error object of an error answer: a code and a message, both null when the answer omits them.
 */
public class CloverError {
	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
