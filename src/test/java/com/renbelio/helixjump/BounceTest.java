package com.renbelio.helixjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game's own steps GameUtils.bounceStep(t, falling) of a bounce half and GameUtils.riseStep(t)
 * of the tower's rise.
 */
public class BounceTest {
    /** The frames of a 0.3 s bounce half, as LevelController.update runs them. */
    private static final int STEPS = 18;

    @Test
    public void riseAndFallCancelBelowThePlatformAbove() {
        float height = 0;
        float lastRise = Float.MAX_VALUE, lastFall = 0;
        for (int i = 1; i <= STEPS; i++) {
            float rise = GameUtils.bounceStep(i * 0.016f, false);
            assertTrue(rise > 0 && rise < lastRise);
            lastRise = rise;
            height += rise;
        }
        float peak = height;
        for (int i = 1; i <= STEPS; i++) {
            float fall = GameUtils.bounceStep(i * 0.016f, true);
            assertTrue(fall < 0 && fall < lastFall);
            lastFall = fall;
            height += fall;
        }
        assertEquals(0f, height, 1e-4f);
        // Platforms are 1.3 apart.
        assertTrue(peak > 0.2f && peak < 1.3f / 2);
    }

    @Test
    public void towerRiseSpeedsUpAndCoversAGapWithinASecond() {
        float risen = 0, last = 0;
        int steps = 0;
        while (risen < 1.3f) {
            float step = GameUtils.riseStep(++steps * 0.016f);
            assertTrue(step > last);
            last = step;
            risen += step;
        }
        assertTrue("steps " + steps, steps > 10 && steps * 0.016f < 1f);
    }
}
