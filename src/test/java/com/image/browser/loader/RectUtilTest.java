/*
 * Pins RectUtil's one-dimensional interval helpers, each interval given as a start and a length.
 */
package com.image.browser.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RectUtilTest {

    @Test
    public void overlapsCountsTouchingEnds() {
        assertTrue(RectUtil.overlaps(0, 5, 3, 4));
        assertTrue(RectUtil.overlaps(0, 5, 5, 3));
        assertFalse(RectUtil.overlaps(0, 2, 5, 1));
        assertFalse(RectUtil.overlaps(5, 1, 0, 2));
    }

    @Test
    public void overlapLengthIsNegativeForIntervalsApart() {
        // [0,5] and [3,7] share 2; [0,2] and [5,6] lie 3 apart, which comes back as -3.
        assertEquals(2f, RectUtil.overlapLength(0, 5, 3, 4), 0f);
        assertEquals(-3f, RectUtil.overlapLength(0, 2, 5, 1), 0f);
    }
}
