package com.calvotro.sdk.v3.tokens;

import com.calvotro.exception.CloverError;

/**
 * A charge's failure code: the same code and message as the error object of an error answer.
 */
public class Error extends CloverError {
}
