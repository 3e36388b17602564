/*
 * Unchecked exception for a user without a receipt address, carrying only a message.
 */
package com.lordera.qichechaoren.framework.exception;

/**
 * 用户没有收货地址
 */
public class NoReceiptAddressException extends RuntimeException {

    public NoReceiptAddressException(String message) {
        super(message);
    }
}
