/*
 * Click handler that toggles sound through GameScreen's static toggleSound for the stored screen,
 * then plays the click sound.
 */
package com.renbelio.helixjump.screens.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renbelio.helixjump.GameUtils;

final class SettingsClickListener extends ClickListener {
    private GameScreen screen;

    SettingsClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameScreen.toggleSound(screen);
        GameUtils.playClick();
    }
}
