/*
 * Stand-in for the shop platform's message helper, which no registry serves: fills each {name} of a
 * pattern with the map's value of that name, an empty text for a null value, and leaves names the
 * map lacks as they are.
 */
package com.taobao.designcenter.common.util;

import java.util.Map;

public class MessageUtil {

    public static String formatMessage(String pattern, Map<String, Object> parameters) {
        String message = pattern;
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            Object value = entry.getValue();
            message = message.replace("{" + entry.getKey() + "}", value == null ? "" : value.toString());
        }
        return message;
    }
}
