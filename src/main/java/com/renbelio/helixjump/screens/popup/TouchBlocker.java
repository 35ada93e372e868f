/*
 * Returns true for every touch-down on the skin popup's backdrop, so the backdrop claims each
 * touch along with its later drag and release events.
 */
package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class TouchBlocker extends InputListener {
    TouchBlocker(final SkinScreen skinScreen) {}
    
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        return true;
    }
}
