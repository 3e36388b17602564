/*
 * Checked exception whose message appends "cannot be empty" to the given identifier.
 */
package com.lordera.qichechaoren.order.exception;

public class EmptyParamsException extends Exception{
    public EmptyParamsException(String identifier) {
        super(identifier + "不能为空");
    }
}
