/*
 * Click handler that plays the click sound, opens the SkinScreen popup with the stored screen's
 * controller, then pauses that screen and marks its level finished.
 */
package com.renbelio.helixjump.screens.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.app.core.ui.popup.PopupManager;
import com.renbelio.helixjump.screens.popup.SkinScreen;
import com.renbelio.helixjump.GameUtils;

final class StartClickListener extends ClickListener {
    private GameScreen screen;

    StartClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameUtils.playClick();

        PopupManager.getInstance().showPopup(SkinScreen.class, screen.controller);
        screen.pause();
        screen.level.setFinished(true);
    }
}
