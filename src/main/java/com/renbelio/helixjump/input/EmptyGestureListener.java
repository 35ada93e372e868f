package com.renbelio.helixjump.input;

import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Vector2;

/** Gesture listener that ignores taps, pinches and pans. */
public final class EmptyGestureListener extends CameraInputController.CameraGestureListener {

    /**
     * Protected, so only this package or subclasses can create one.
     */
    protected EmptyGestureListener() {

    }

    /**
     * Returning false for tap, pinch and pan leaves these gestures unhandled, so they never move
     * the camera.
     */
    @Override
    public boolean tap(final float x, final float y, final int count, final int button) {
        return false;
    }

    @Override
    public boolean pinch(final Vector2 initialPointer1, final Vector2 initialPointer2, final Vector2 pointer1, final Vector2 pointer2) {
        return false;
    }

    @Override
    public boolean pan(final float x, final float y, final float deltaX, final float deltaY) {
        return false;
    }
}
