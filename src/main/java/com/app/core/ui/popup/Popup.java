/*
 * Base popup group: subclasses build their content in init and handle visibility in show and hide,
 * using the asset skin and a Table made from it.
 */
package com.app.core.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.renbelio.helixjump.resources.Assets;

public abstract class Popup extends Group {
  public Popup() {
  }

  public abstract void init();

  public abstract void show();

  public abstract void hide();

  protected final Skin skin;
  protected final Table table;

  {
    // The instance initializer runs before any constructor body, so skin and table already exist
    // in subclass constructors.
    skin = Assets.instance.skin;
    table = new Table(skin);
  }

  /**
   * Ignores its arguments by default; showPopup passes its own arguments here just before show.
   */
  public void setArgs(Object... args) {
  }
}
