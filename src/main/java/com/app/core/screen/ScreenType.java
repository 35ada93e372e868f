package com.app.core.screen;

import com.renbelio.helixjump.screens.game.GameScreen;
import com.renbelio.helixjump.screens.game.LoadingScreen;

/**
 * The screens ScreenManager changes between; create builds a new screen on every change.
 */
public enum ScreenType {
  GAME {
    @Override
    public AbstractScreen create() {
      return new GameScreen();
    }
  },
  LOADING {
    @Override
    public AbstractScreen create() {
      return new LoadingScreen();
    }
  };

  public abstract AbstractScreen create();
}
