/*
 * Checked exception that only carries a message; inside this package it shadows
 * java.lang.IllegalStateException.
 */
package cn.lanbedex.vcbutton;

/**
 * <p>
 * 验证码按钮状态异常
 */

public class IllegalStateException extends Exception {

    public IllegalStateException(String message) {
        super(message);
    }
}
