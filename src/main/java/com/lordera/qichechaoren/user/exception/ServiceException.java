/*
 * Checked exception that passes its given message unchanged to Exception.
 */
package com.lordera.qichechaoren.user.exception;

public class ServiceException extends Exception {

    public ServiceException(String exception) {
        super(exception);
    }

}
