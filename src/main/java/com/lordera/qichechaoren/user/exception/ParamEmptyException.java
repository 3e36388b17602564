/*
 * Checked exception whose message is the parameter name followed by a fixed Chinese "cannot be
 * empty" suffix.
 */
package com.lordera.qichechaoren.user.exception;

public class ParamEmptyException extends Exception {

    public ParamEmptyException(String param) {
        super(param + "不能为空");
    }

}
