/*
 * Checks wrapAngle on both sides of the range. 180 stays 180, and -180 becomes 180 because the
 * range is open at its lower end.
 */
package com.renbelio.helixjump;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game's own angle wrap GameUtils.wrapAngle(degrees), into (-180, 180]. */
public class AngleWrapTest {
    @Test
    public void wrapsIntoTheHalfOpenRange() {
        assertEquals(10f, GameUtils.wrapAngle(370f), 1e-4f);
        // 350 is above 180, so 360 is subtracted.
        assertEquals(-10f, GameUtils.wrapAngle(350f), 1e-4f);
        assertEquals(170f, GameUtils.wrapAngle(-190f), 1e-4f);
        assertEquals(180f, GameUtils.wrapAngle(180f), 0f);
        assertEquals(180f, GameUtils.wrapAngle(-180f), 0f);
    }
}
