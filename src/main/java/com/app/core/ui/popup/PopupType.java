package com.app.core.ui.popup;

import com.renbelio.helixjump.screens.popup.LoadingScreen;
import com.renbelio.helixjump.screens.popup.SkinScreen;

import java.util.function.Supplier;

/**
 * The popups PopupManager adds to a screen; create builds a new popup each time.
 */
public enum PopupType {
  SKIN(SkinScreen::new),
  GAMEOVER(LoadingScreen::new);

  private final Supplier<Popup> factory;

  PopupType(Supplier<Popup> factory) {
    this.factory = factory;
  }

  public Popup create() {
    return factory.get();
  }
}
