/*
 * Stand-in for the platform's repackaged VelocityContext: Apache Velocity 1.7's own.
 */
package com.taobao.org.apache.velocity;

import com.taobao.org.apache.velocity.context.Context;

public class VelocityContext extends org.apache.velocity.VelocityContext implements Context {
}
