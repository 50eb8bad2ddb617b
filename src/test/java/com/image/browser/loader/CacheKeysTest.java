/*
 * Pins two CacheKeys helpers: md5 as lowercase hex, two digits a byte, and duplicate removal that
 * keeps each character's last occurrence.
 */
package com.image.browser.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CacheKeysTest {

    @Test
    public void md5IsTheDigestInTwoHexDigitsAByte() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", CacheKeys.getInstance().md5(""));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", CacheKeys.getInstance().md5("a"));
    }

    @Test
    public void removeDuplicateCharsKeepsTheLastOfEach() {
        // In banana, b stays at 0, n's last place is 4 and a's is 5, giving bna.
        assertEquals("bna", CacheKeys.getInstance().removeDuplicateChars("banana"));
        assertNull(CacheKeys.getInstance().removeDuplicateChars(null));
    }
}
