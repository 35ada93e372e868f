/*
 * Click handler that plays the click sound and, when an Ads instance exists, asks it to show the
 * play ad; the screen argument is ignored.
 */
package com.renbelio.helixjump.screens.game;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.renbelio.helixjump.Ads;
import com.renbelio.helixjump.GameUtils;

final class PlayClickListener extends ClickListener {
    PlayClickListener(GameScreen gameScreen) { }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        GameUtils.playClick();

        if (Ads.instance != null)
            Ads.instance.showPlayAd();
    }
}
