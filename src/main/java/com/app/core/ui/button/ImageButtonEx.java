/*
 * ImageButton built from a skin and a named style; the class is final, and drawing defers entirely
 * to ImageButton.
 */
package com.app.core.ui.button;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class ImageButtonEx extends ImageButton {
  private float scale = 1;
  private boolean toggled = false;

  public ImageButtonEx(Skin skin, String styleName) {
    super(skin, styleName);
  }

  @Override
  public final void draw(Batch batch, float parentAlpha) {
    super.draw(batch, parentAlpha);
  }
}
