/*
 * Popup that fades in and out by animating its alpha and takes no touches while hidden; it starts
 * fully transparent.
 */
package com.app.core.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public abstract class FadePopup extends Popup {
  public FadePopup() {
    this.setTouchable(Touchable.disabled);
    this.setColor(this.getColor().r, this.getColor().g, this.getColor().b, 0);
  }

  @Override
  public final void show() {
    // Alpha jumps to 0.5 at once, then moves to 1 over a quarter second; touch is enabled at once,
    // before the fade ends.
    this.addAction(Actions.sequence(
        Actions.alpha(0.5F),
        Actions.parallel(
            Actions.alpha(1F, 0.25F)
        )
    ));
    this.setTouchable(Touchable.enabled);
  }

  @Override
  public void hide() {
    // The same half-alpha start, fading to 0 over 0.25 seconds, and touches stop at once.
    this.addAction(Actions.sequence(
        Actions.alpha(0.5F),
        Actions.parallel(
            Actions.alpha(0F, 0.25F)
        )
    ));
    this.setTouchable(Touchable.disabled);
  }
}
