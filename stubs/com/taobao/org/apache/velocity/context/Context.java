/*
 * Stand-in for the platform's repackaged Velocity Context: Apache Velocity 1.7's own.
 */
package com.taobao.org.apache.velocity.context;

public interface Context extends org.apache.velocity.context.Context {
}
