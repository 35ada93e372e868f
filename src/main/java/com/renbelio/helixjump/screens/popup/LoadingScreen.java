/*
 * Shows a loading popup over a 60% black backdrop, with an orange percentage line near the top and
 * a pulsing "TAP TO CONTINUE" line near the bottom. init builds these actors and must run before
 * setArgs, which rewrites the percentage. A touch-down anywhere in the popup hides it, and hiding
 * restarts the level on the game screen.
 */
package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.app.core.ui.label.ShaderLabel;
import com.app.core.ui.popup.FadePopup;
import com.app.core.ui.popup.PopupManager;
import com.app.core.config.Config;
import com.renbelio.helixjump.screens.game.GameScreen;

public class LoadingScreen extends FadePopup {
    private ShaderLabel progressLabel;
    
    @Override
    public final void init() {
        table.setSize(Config.screenWidth, Config.screenHeight);
        
        progressLabel = new ShaderLabel("0 % PROGRESS", skin, "RobotoMedium74", "WHITE");
        progressLabel.setColor(Color.ORANGE);
        progressLabel.setFontScale(0.5f * Config.scale);
        table.add(progressLabel).expand().top().padTop(0.15f * Config.screenHeight);
        
        table.row();
        ShaderLabel tapLabel = new ShaderLabel("TAP TO CONTINUE", skin, "RobotoMedium74", "WHITE");
        tapLabel.setFontScale(0.4f * Config.scale);
        // Fades out over one second and back in over one, repeating for as long as the label
        // exists.
        tapLabel.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(1, Interpolation.linear), Actions.fadeIn(1, Interpolation.linear))));
        table.add(tapLabel).expand().bottom().padBottom(0.2f * Config.screenHeight);
        
        Image image = new Image(skin.getDrawable("white"));
        image.setSize(Config.screenWidth, Config.screenHeight);
        image.setColor(0, 0, 0, 0.6f);
        
        // The backdrop is added before the table, so the text draws over it.
        addActor(image);
        addActor(table);
        addListener(new ContinueListener(this));
    }
    
    @Override
    public final void setArgs(final Object... args) {
        // args[0] must be a Float fraction: 0.437 gives 43.7, which rounds to 44 and reads "44 %
        // PROGRESS".
        progressLabel.setText(Integer.toString(MathUtils.round((Float) args[0] * 100)) + " % PROGRESS");
    }
    
    /**
     * A tap and the back key both close the popup here, and both restart the level. The popup
     * manager's screen must be a GameScreen or the cast throws.
     */
    @Override
    public final void hide() {
        ((GameScreen) PopupManager.getInstance().getScreen()).restartLevel();
        super.hide();
    }
}
