/*
 * Holds two checked exception types for bridge requests: one for a missing request parameter and
 * one for a parameter of the wrong type.
 */
package com.renradex.jsbridge;

public class JsScopeHelper {

    public static class RequestParamNotFoundException extends Exception {
        public RequestParamNotFoundException(String detailMessage) {
            super(detailMessage);
        }
    }
    public static class RequestParamTypeErrorException extends Exception {
        public RequestParamTypeErrorException(String detailMessage) {
            super(detailMessage);
        }
    }
}
