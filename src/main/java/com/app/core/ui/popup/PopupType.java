package com.app.core.ui.popup;

import com.renbelio.helixjump.screens.popup.LoadingScreen;
import com.renbelio.helixjump.screens.popup.SkinScreen;

/**
 * The popups PopupManager adds to a screen; create builds a new popup each time.
 */
public enum PopupType {
  SKIN {
    @Override
    public Popup create() {
      return new SkinScreen();
    }
  },
  GAMEOVER {
    @Override
    public Popup create() {
      return new LoadingScreen();
    }
  };

  public abstract Popup create();
}
