/*
 * Gathers DOM ids and system-module placeholders across every validate call since the last
 * clearContext, and records a message for each repeat. Callers set the current page label before
 * each part so that messages name where a repeat happened. isSuccess and the two message lists
 * report the outcome, and clearContext resets everything for the next page.
 */
package com.taobao.dc.sdk.validate;

import com.taobao.dc.sdk.util.SDKConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

/**
 * 页面校验：一个页面的各部分（header、footer、正文）中，DOM id不能重复，系统模块占位符只能出现一次。
 * The state covers one page, from its first part until clearContext.
 */
@Service("pageValidator")
public class PageValidator {

    /**
     * A whitespace character must come before "id", so attributes such as data-id are not counted.
     * Only quoted values match, and "ID=" matches as well because case is ignored.
     */
    private static final Pattern      DOM_ID            = Pattern.compile("\\sid\\s*=\\s*[\"']([^\"']+)[\"']",
                                                            Pattern.CASE_INSENSITIVE);

    /**
     * The prefix and suffix are quoted as literals, and the lazy group takes the shortest key, so
     * "<!--system_module:nav-->" yields "nav".
     */
    private static final Pattern      PLACE_HOLDER      = Pattern.compile(Pattern
                                                            .quote(SDKConstant.SYSTEM_MODULE_PLACEHOLDER_PREFIX)
                                                            + "(.+?)"
                                                            + Pattern.quote(SDKConstant.SYSTEM_MODULE_PLACEHOLDER_SUFFIX));

    /**
     * A label used only in messages, to name the part where an id was first seen or where a repeat
     * happened.
     */
    private String                    currentPage;

    /**
     * Each DOM id seen so far, with the part it was first seen in.
     */
    private final Map<String, String> domIds            = new HashMap<String, String>();

    private final Set<String>         placeHolders      = new HashSet<String>();

    private final List<String>        domIdMessages     = new ArrayList<String>();

    private final List<String>        placeHolderMessages = new ArrayList<String>();

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 校验当前部分渲染后的内容
     */
    public void validate(String content) {
        Matcher domId = DOM_ID.matcher(content);
        while (domId.find()) {
            String id = domId.group(1);
            // Only the first part is kept for each id. A third occurrence adds another message
            // that again names the first part.
            String firstPage = domIds.get(id);
            if (firstPage == null) {
                domIds.put(id, currentPage);
            } else {
                // A repeat within a single part is also reported, with the same label on both
                // sides.
                domIdMessages.add("DOM id \"" + id + "\" 在" + currentPage + "中重复，已在" + firstPage + "中使用");
            }
        }
        Matcher placeHolder = PLACE_HOLDER.matcher(content);
        while (placeHolder.find()) {
            // Set.add returns false for a key already seen, which marks the repeat.
            if (!placeHolders.add(placeHolder.group(1))) {
                placeHolderMessages.add("系统模块\"" + placeHolder.group(1) + "\"在" + currentPage + "中重复出现");
            }
        }
    }

    /**
     * This is true when no repeat has been recorded since the last clearContext.
     */
    public boolean isSuccess() {
        return domIdMessages.isEmpty() && placeHolderMessages.isEmpty();
    }

    public List<String> getDomIdMessages() {
        // The internal list itself is returned, so clearContext empties it for the caller as well.
        return domIdMessages;
    }

    public List<String> getPlaceHolderMessages() {
        return placeHolderMessages;
    }

    /**
     * This must run between pages; otherwise ids from the previous page are reported as
     * duplicates.
     */
    public void clearContext() {
        currentPage = null;
        domIds.clear();
        placeHolders.clear();
        domIdMessages.clear();
        placeHolderMessages.clear();
    }

}
