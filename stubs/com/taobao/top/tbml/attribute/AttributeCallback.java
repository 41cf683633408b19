/*
 * Stand-in for the TBML markup filter's attribute callback type, which no registry serves: gives
 * the value the filter keeps for an attribute.
 */
package com.taobao.top.tbml.attribute;

import com.taobao.top.tbml.filter.TBMLFilter;

import java.util.Map;

public interface AttributeCallback {

    String filterValue(TBMLFilter filter, String value, Map<String, String> attributes);
}
