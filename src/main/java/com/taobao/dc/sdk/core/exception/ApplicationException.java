/*
 * A checked base exception for application errors, with or without a message.
 */
package com.taobao.dc.sdk.core.exception;

/**
 * 应用异常基类
 */
public class ApplicationException extends Exception {

    public ApplicationException() {
    }

    public ApplicationException(final String msg) {
        super(msg);
    }

}
