/*
 * Checks that ImagePathReplaceCallback.filterValue returns the value it is given unchanged, even
 * when the attribute map holds a different src.
 */
package com.taobao.designcenter.client.htmlFilterExtend;

import static org.junit.Assert.assertEquals;

import com.taobao.top.tbml.filter.TBMLFilter;

import java.util.Collections;

import org.junit.Test;

public class ImagePathReplaceCallbackTest {

    @Test
    public void keepsEachValueAsItIs() {
        assertEquals("../img/a.png", new ImagePathReplaceCallback().filterValue(new TBMLFilter(), "../img/a.png",
            Collections.singletonMap("src", "http://elsewhere/b.png")));
    }
}
