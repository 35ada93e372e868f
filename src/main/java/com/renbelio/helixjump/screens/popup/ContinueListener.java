package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.app.core.ui.popup.PopupManager;

/**
 * On the first touch-down, hides the loading popup, which restarts the current level.
 */
final class ContinueListener extends InputListener {
    ContinueListener(final LoadingScreen loadingScreen) {}
    
    /**
     * Returning true claims the touch.
     */
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        PopupManager.getInstance().hidePopup(LoadingScreen.class);
        return true;
    }
}
