package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.app.core.ui.popup.PopupManager;
import com.renbelio.helixjump.screens.game.GameScreen;

/**
 * On the first touch-down, restarts the current level and hides the loading popup.
 */
final class ContinueListener extends InputListener {
    ContinueListener(final LoadingScreen loadingScreen) {}
    
    /**
     * The popup manager's screen must be a GameScreen or the cast throws. Returning true claims
     * the touch.
     */
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        ((GameScreen) PopupManager.getInstance().getScreen()).restartLevel();
        PopupManager.getInstance().hidePopup(LoadingScreen.class);
        return true;
    }
}
