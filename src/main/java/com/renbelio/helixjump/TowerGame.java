package com.renbelio.helixjump;

import com.app.core.screen.ScreenManager;
import com.app.core.screen.ScreenType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.renbelio.helixjump.resources.Assets;

/**
 * The game: queues the assets and opens the loading screen, which moves on to play.
 */
public final class TowerGame extends Game {
    @Override
    public void create() {
        Assets.instance.queueAndLoad(new AssetManager());
        ScreenManager.getInstance().setGame(this);
        ScreenManager.getInstance().changeScreen(ScreenType.LOADING);
    }
}
