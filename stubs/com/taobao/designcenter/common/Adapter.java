/*
 * Stand-in for the shop platform's adapter type, which no registry serves: turns a source into a
 * target.
 */
package com.taobao.designcenter.common;

public interface Adapter<S, T> {

    T adapter(S source);
}
