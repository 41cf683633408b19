/*
 * Stand-in for the shop platform's DOM id creator, which no registry serves: the renderer puts one
 * into its environment; nothing here calls a member of it.
 */
package com.taobao.designcenter.Util;

public class DomIdCreator {
}
