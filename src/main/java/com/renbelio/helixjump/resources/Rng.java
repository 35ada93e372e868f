/*
 * Wraps two Random generators: a seeded one started from the clock at construction, and an
 * unseeded one left to Random's default. Every method is synchronized, so callers on different
 * threads can share one instance.
 */
package com.renbelio.helixjump.resources;

import java.util.Random;

public final class Rng {
    private Random seeded;
    private Random unseeded;

    public Rng() {
        this(System.currentTimeMillis());
    }

    private Rng(long seed) {
        seeded = new Random(seed);
        unseeded = new Random();
    }

    /**
     * Returns 0..upBound inclusive; upBound 12 gives one of 13 values.
     */
    public final synchronized int nextSeededInclusive(int upBound) {
        return seeded.nextInt(upBound + 1);
    }

    public final synchronized int nextSeededBelow(int upBound) {
        // A bound of 0 returns 0 instead of passing 0 to nextInt, which throws.
        return upBound == 0 ? 0 : seeded.nextInt(upBound);
    }

    public final synchronized int nextUnseededInclusive(int upBound) {
        return unseeded.nextInt(upBound + 1);
    }

    public final synchronized float nextUnseededFloat() {
        return unseeded.nextFloat();
    }
}
