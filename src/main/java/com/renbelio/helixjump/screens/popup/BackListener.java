package com.renbelio.helixjump.screens.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.app.core.ui.popup.PopupManager;
import com.renbelio.helixjump.GameUtils;

/**
 * Hides the skin popup, which resumes the host level. Needs host set by setArgs first.
 */
final class BackListener extends ClickListener {
    private SkinScreen screen;
    
    BackListener(final SkinScreen skinScreen) {
        this.screen = skinScreen;
    }
    
    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        GameUtils.playClick();
        PopupManager.getInstance().hidePopup(SkinScreen.class);
    }
}
