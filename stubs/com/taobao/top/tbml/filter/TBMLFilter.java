/*
 * Stand-in for the TBML markup filter, which no registry serves; attribute callbacks are handed the
 * filter that calls them.
 */
package com.taobao.top.tbml.filter;

public class TBMLFilter {
}
