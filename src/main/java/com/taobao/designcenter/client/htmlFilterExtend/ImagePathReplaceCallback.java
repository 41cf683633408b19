/*
 * Attribute callback for a TBML filter that returns each attribute value unchanged.
 */
package com.taobao.designcenter.client.htmlFilterExtend;

import com.taobao.top.tbml.attribute.AttributeCallback;
import com.taobao.top.tbml.filter.TBMLFilter;

import java.util.Map;

public class ImagePathReplaceCallback implements AttributeCallback {

    @Override
    public String filterValue(TBMLFilter filter, String value, Map<String, String> attributes) {
        // Filter and attributes are ignored; null passes through as null.
        return value;
    }

}
