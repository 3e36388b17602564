/*
 * Unchecked exception that carries only a detail message, passed to RuntimeException.
 */
package com.lordera.qichechaoren.framework.exception;

public class FrameworkException extends RuntimeException {
    public FrameworkException(String detailMessage) {
        super(detailMessage);
    }
}
