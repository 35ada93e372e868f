/*
 * Turns rotate-button drags into advance calls on a Level and refuses zoom, keys, taps, pinches
 * and pans, so none of these move the camera. Every press first calls stop on the level when one
 * is set.
 */
package com.renbelio.helixjump.input;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.math.Vector2;
import com.renbelio.helixjump.game.Level;

/** Camera controller that hands rotation drags to the level instead of moving the camera */
public final class TargetCameraController extends CameraInputController {

    private Level target;

    public TargetCameraController(final Camera camera) {
        super(new EmptyGestureListener(), camera);
    }

    public void setTarget(final Level level) {
        target = level;
    }

    @Override
    public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
        if (target == null) {
            return super.touchDown(screenX, screenY, pointer, button);
        }

        // Stop runs before the base class records the press, so the level hides its HUD on each
        // touch.
        target.stop();
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    protected boolean process(final float deltaX, final float deltaY, final int button) {
        if (button == rotateButton) {
            if (target == null) {
                // With no level, rotate drags are reported as unhandled.
                return false;
            }

            // The base class passes deltaX as a share of screen width, so a rightward drag of a
            // fifth of the width with the default rotateAngle of 360 gives advance(-72).
            target.advance(rotateAngle * -deltaX);
        }

        // Drags with other buttons are marked handled but still leave the camera where it is.
        return true;
    }

    @Override
    public boolean zoom(final float amount) {
        return false;
    }

    @Override
    public boolean keyDown(final int keycode) {
        // Keys are refused like zoom, so no held key moves or turns the camera.
        return false;
    }

    /** Gesture listener that ignores taps, pinches and pans. */
    private static final class EmptyGestureListener extends CameraInputController.CameraGestureListener {

        protected EmptyGestureListener() {

        }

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
}
