/*
 * Runnable that, when run, places the label horizontally centered by the score label's current
 * width, at 57.5% of the screen height.
 */
package com.renbelio.helixjump.screens.game;

import com.app.core.ui.label.ShaderLabel;
import com.app.core.config.Config;

final class LabelPositionTask implements Runnable {
    private GameScreen screen;

    LabelPositionTask(GameScreen screen, ShaderLabel label) {
        this.screen = screen;
        this.label = label;
    }

    private ShaderLabel label;

    @Override
    public final void run() {
        label.setPosition(Config.screenWidth / 2f - screen.scoreLabel.getWidth() / 2f, Config.screenHeight * 0.575f);
    }
}
