/*
 * Checks that PageValidator remembers DOM ids and system module placeholders across calls to
 * validate, so that a repeat in another page part fails. It also checks that clearContext forgets
 * them.
 */
package com.taobao.dc.sdk.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taobao.dc.sdk.util.SDKConstant;

import org.junit.Test;

public class PageValidatorTest {

    private final PageValidator validator = new PageValidator();

    @Test
    public void repeatedDomIdAcrossPartsNamesThePart() {
        validator.setCurrentPage("header");
        // Ids in double and single quotes are both collected, and nav is recorded under the header
        // part.
        validator.validate("<div id=\"nav\"></div><p id='a'></p>");
        validator.setCurrentPage("index");
        validator.validate("<div class=\"x\" id=\"main\"></div>");
        assertTrue(validator.isSuccess());
        // The repeat under index gives one message naming both the current part and header, where
        // nav first appeared, with no placeholder message.
        validator.validate("<span id=\"nav\"></span>");
        assertFalse(validator.isSuccess());
        assertEquals(1, validator.getDomIdMessages().size());
        assertTrue(validator.getDomIdMessages().get(0).contains("index"));
        assertTrue(validator.getDomIdMessages().get(0).contains("header"));
        assertTrue(validator.getPlaceHolderMessages().isEmpty());
    }

    @Test
    public void repeatedPlaceHolderFailsUntilCleared() {
        String search = SDKConstant.getSystemModulePlaceHolder("search");
        validator.setCurrentPage("footer");
        validator.validate(search + SDKConstant.getSystemModulePlaceHolder("cart"));
        assertTrue(validator.isSuccess());
        // Repeating the search placeholder gives exactly one placeholder message; cart, seen once,
        // gives none.
        validator.validate(search);
        assertEquals(1, validator.getPlaceHolderMessages().size());
        assertFalse(validator.isSuccess());

        // clearContext drops the messages and everything seen so far, so the same placeholder
        // passes again.
        validator.clearContext();
        assertTrue(validator.isSuccess());
        validator.validate(search);
        assertTrue(validator.isSuccess());
    }
}
