/*
 * Stand-in for the platform's repackaged Velocity ResourceNotFoundException: a Velocity 1.7 error.
 */
package com.taobao.org.apache.velocity.exception;

import org.apache.velocity.exception.VelocityException;

public class ResourceNotFoundException extends VelocityException {

    public ResourceNotFoundException(String message) {
        super(message);
    }
}
