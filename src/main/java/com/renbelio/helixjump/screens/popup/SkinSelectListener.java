/*
 * On a skin click, plays the click sound, stores the group's checked index as the ball setting and
 * loads that ball on the host level set by setArgs.
 */
package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renbelio.helixjump.resources.Settings;
import com.renbelio.helixjump.GameUtils;

final class SkinSelectListener extends ClickListener {
    private SkinScreen screen;
    
    SkinSelectListener(final SkinScreen skinScreen) {
        this.screen = skinScreen;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        GameUtils.playClick();
        Settings.setBall(screen.skinGroup.getCheckedIndex());
        screen.host.loadBall(screen.skinGroup.getCheckedIndex());
    }
}
