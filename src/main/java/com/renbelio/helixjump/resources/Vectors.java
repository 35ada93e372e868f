/*
 * Holds fixed Vector3 values shared by the views; BallView uses THIN_LONG's x for its tail.
 * Vector3 is mutable, so changing one changes it for every user.
 */
package com.renbelio.helixjump.resources;

import com.badlogic.gdx.math.Vector3;

/**
 * Shared constant vectors.
 */
public final class Vectors {
    public static final Vector3 WIDE_FLAT = new Vector3(1.2f, 0.5f, 1.2f);
    public static final Vector3 NARROW_TALL = new Vector3(0.8f, 1.15f, 0.8f);
    public static final Vector3 MEDIUM_SQUAT = new Vector3(1.1f, 0.9f, 1.1f);
    public static final Vector3 THIN_LONG = new Vector3(0.7f, 2.0f, 1.0f);
    public static final Vector3 OFFSET_DOWN = new Vector3(4.0f, -7.0f, 4.0f);
    public static final Vector3 LARGE_BOUNCE = new Vector3(2.0f, 3.0f, 2.0f);
}
