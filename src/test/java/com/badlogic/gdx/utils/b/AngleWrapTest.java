package com.badlogic.gdx.utils.b;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The game's own angle wrap a.b(degrees), into (-180, 180]. */
public class AngleWrapTest {
    @Test
    public void wrapsIntoTheHalfOpenRange() {
        assertEquals(10f, a.b(370f), 1e-4f);
        assertEquals(-10f, a.b(350f), 1e-4f);
        assertEquals(170f, a.b(-190f), 1e-4f);
        assertEquals(180f, a.b(180f), 0f);
        assertEquals(180f, a.b(-180f), 0f);
    }
}
