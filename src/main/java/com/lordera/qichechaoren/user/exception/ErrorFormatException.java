/*
 * Checked exception for wrongly formatted input; the message is passed through unchanged.
 */
package com.lordera.qichechaoren.user.exception;

public class ErrorFormatException extends Exception {
    public ErrorFormatException(String message) {
        super(message);
    }
}
