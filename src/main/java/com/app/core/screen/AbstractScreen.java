/*
 * Base screen that is also a scene2d Stage. Each frame it clears to the chosen color, steps and
 * draws its actors, then calls the onRender hook. Showing it routes input to this stage before
 * onShow runs. Back, escape and menu keys close the top popup, or exit the app when no popup is
 * open.
 */
package com.app.core.screen;

import com.app.core.config.Config;
import com.app.core.ui.popup.PopupManager;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.renbelio.helixjump.resources.Assets;

public abstract class AbstractScreen extends Stage implements Screen {
  protected final Skin skin = Assets.instance.skin;
  private Color clearColor;

  /**
   * The viewport stretches the Config size captured at startup to the window, so layout
   * coordinates stay fixed while resize only changes how they map to pixels.
   */
  protected AbstractScreen() {
    //noinspection ConstantConditions
    super(new StretchViewport(Config.screenWidth, Config.screenHeight));
  }

  public abstract void setup();

  protected void onShow() {
  }

  protected void onRender() {
  }

  public final void setClearColor(Color clearColor) {
    this.clearColor = clearColor;
  }

  @Override
  public void render(float delta) {
    // White is used until setClearColor supplies a color, and passing null returns to white.
    if (clearColor != null)
      Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
    else
      Gdx.gl.glClearColor(1, 1, 1, 1);

    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    // Actors are updated before drawing so the frame shows this frame's state, and onRender runs
    // after the stage is drawn.
    super.act(delta);
    super.draw();

    onRender();
  }

  @SuppressWarnings("EmptyMethod")
  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  @Override
  public void hide() {
  }

  @Override
  public final void show() {
    Gdx.input.setInputProcessor(this);

    onShow();
  }

  @Override
  public final void resize(int width, int height) {
    //noinspection SuspiciousNameCombination
    getViewport().update(width, height, true);
  }

  @Override
  public boolean keyUp(int keyCode) {
    // back, escape and menu keys
    if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.MENU) {
      // hideTopPopup returns false only when no popup is open, so only then does the key exit.
      if (!PopupManager.getInstance().hideTopPopup())
        Gdx.app.exit();
    }

    // Returning false leaves the key unconsumed for other processors.
    return false;
  }
}
