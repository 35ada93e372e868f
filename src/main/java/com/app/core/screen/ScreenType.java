package com.app.core.screen;

import com.renbelio.helixjump.screens.game.GameScreen;
import com.renbelio.helixjump.screens.game.LoadingScreen;

import java.util.function.Supplier;

/**
 * The screens ScreenManager changes between; create builds a new screen on every change.
 */
public enum ScreenType {
  GAME(GameScreen::new),
  LOADING(LoadingScreen::new);

  private final Supplier<AbstractScreen> factory;

  ScreenType(Supplier<AbstractScreen> factory) {
    this.factory = factory;
  }

  public AbstractScreen create() {
    return factory.get();
  }
}
