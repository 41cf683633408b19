/*
 * Stand-in for the platform's repackaged Velocity ParseErrorException: a Velocity 1.7 error.
 */
package com.taobao.org.apache.velocity.exception;

import org.apache.velocity.exception.VelocityException;

public class ParseErrorException extends VelocityException {

    public ParseErrorException(String message) {
        super(message);
    }
}
