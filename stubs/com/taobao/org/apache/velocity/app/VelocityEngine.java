/*
 * Stand-in for the platform's repackaged VelocityEngine: Apache Velocity 1.7's own, logging nowhere
 * instead of to a velocity.log file.
 */
package com.taobao.org.apache.velocity.app;

import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;

public class VelocityEngine extends org.apache.velocity.app.VelocityEngine {

    public VelocityEngine() {
        setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
    }
}
