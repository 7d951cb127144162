/*
 * Unchecked exception carrying only a message, used to report interceptor failures.
 */
package com.valvodex.router.core.exception;

/**
 * 处理异常
 */
public class HandlerException extends RuntimeException {

    public HandlerException(String detailMessage) {
        super(detailMessage);
    }
}
