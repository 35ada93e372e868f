package com.renbelio.helixjump;

import com.renbelio.helixjump.resources.Assets;
import com.renbelio.helixjump.resources.Settings;

/**
 * The game's own helpers for sounds, the ball's bounce, angles and the tower's rise.
 */
public final class GameUtils {
    /** The steps of a 0.3 s bounce half come at 0.016 ... 0.288, so TOP - t runs them backwards. */
    private static final float TOP = 19 * 0.016f;
    /** Height gained per second of the remaining rise; a whole rise peaks at about 0.55. */
    private static final float BOUNCE = 0.2f;
    /** The tower's rise per step grows by this much for each second of the drop. */
    private static final float DROP = 0.2f;

    private GameUtils() {
    }

    /** Plays the click of a button while sound is on. */
    public static void playClick() {
        if (Settings.isSoundOn())
            Assets.buttonSound.play();
    }

    /** Plays the kick of a landing while sound is on. */
    public static void playKick() {
        if (Settings.isSoundOn())
            Assets.kickSound.play();
    }

    /**
     * The ball's height change for the step at t seconds into a bounce half: rising, it slows to 0
     * at the top; falling, it speeds up by the same amounts, so a rise and a fall cancel.
     */
    public static float bounceStep(float t, boolean falling) {
        return falling ? -BOUNCE * t : BOUNCE * (TOP - t);
    }

    /** Wraps an angle in degrees into (-180, 180]: 370 gives 10 and -190 gives 170. */
    public static float wrapAngle(float degrees) {
        float angle = degrees % 360f;
        if (angle > 180f)
            angle -= 360f;
        else if (angle <= -180f)
            angle += 360f;
        return angle;
    }

    /** The tower's rise for the step at t seconds into a drop; it grows as the drop goes on. */
    public static float riseStep(float t) {
        return DROP * t;
    }
}
