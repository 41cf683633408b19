/*
 * Stand-in for the shop platform's markup filter (TBML), which no registry serves. For HTML it drops
 * script elements, on* event attributes and javascript: URLs; for CSS it drops expression(...) and
 * javascript:. Each thing dropped adds one message to the record; the rest is kept as it is.
 */
package com.taobao.designcenter.filter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TBMLFilterHelper {

    private static final Pattern SCRIPT = Pattern.compile("<script\\b.*?(</script\\s*>|$)",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern EVENT_ATTRIBUTE = Pattern.compile(
        "\\s+on\\w+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]*)(?=[^<>]*>)", Pattern.CASE_INSENSITIVE);
    private static final Pattern JAVASCRIPT_URL = Pattern.compile("javascript\\s*:", Pattern.CASE_INSENSITIVE);
    private static final Pattern CSS_EXPRESSION = Pattern.compile("expression\\s*\\([^)]*\\)",
        Pattern.CASE_INSENSITIVE);

    /**
     * @param css true when the content is CSS, false for HTML
     * @param record receives a message for each thing dropped
     * @param source who asks for the filter, named in the messages
     */
    public static String filterAddValidate(String content, boolean css, List<String> record, String source) {
        if (content == null) {
            return null;
        }
        if (css) {
            content = drop(CSS_EXPRESSION, content, "", record, source, "CSS expression");
        } else {
            content = drop(SCRIPT, content, "", record, source, "script element");
            content = drop(EVENT_ATTRIBUTE, content, "", record, source, "event attribute");
        }
        return drop(JAVASCRIPT_URL, content, "", record, source, "javascript: URL");
    }

    private static String drop(Pattern pattern, String content, String replacement, List<String> record,
                               String source, String what) {
        Matcher matcher = pattern.matcher(content);
        StringBuffer kept = new StringBuffer();
        while (matcher.find()) {
            record.add("[" + source + "] " + what + " removed: " + matcher.group().trim());
            matcher.appendReplacement(kept, replacement);
        }
        matcher.appendTail(kept);
        return kept.toString();
    }
}
