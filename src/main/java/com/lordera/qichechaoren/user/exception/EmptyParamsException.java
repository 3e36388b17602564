/*
 * Checked exception for a blank field; it appends a fixed suffix to the given name.
 */
package com.lordera.qichechaoren.user.exception;

public class EmptyParamsException extends Exception {

    public EmptyParamsException(String message) {
        super(message + "不能为空");
    }
}
