/*
 * Stand-in for the platform's repackaged Velocity MethodInvocationException: a Velocity 1.7 error.
 */
package com.taobao.org.apache.velocity.exception;

import org.apache.velocity.exception.VelocityException;

public class MethodInvocationException extends VelocityException {

    public MethodInvocationException(String message) {
        super(message);
    }
}
