/*
 * Stand-in for the shop platform's parser type, which no registry serves.
 */
package com.taobao.designcenter.common;

public interface Parser<T> {

    T parse() throws RuntimeException;
}
