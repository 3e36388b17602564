/*
 * Checked exception that passes its caller-supplied message unchanged to Exception.
 */
package com.lordera.qichechaoren.order.exception;

public class ErrorFormatException extends Exception{
    public ErrorFormatException(String message) {
        super(message);
    }
}
