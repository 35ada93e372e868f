/*
 * Singleton that swaps the game's active screen. It builds the new screen from a ScreenType, calls
 * setup before the game shows it, and disposes the old one afterwards. Screens implementing
 * ScreenDataProvider have their data stored as they leave, keyed by the data class's type
 * argument. setGame must be called before changeScreen.
 */
package com.app.core.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class ScreenManager {
  private Game game;
  private List<ScreenData> screenDatas = new ArrayList<>();
  private static ScreenManager instance;
  private Screen screen;

  private ScreenManager() {
  }

  public static ScreenManager getInstance() {
    if (instance == null)
      instance = new ScreenManager();
    return instance;
  }

  public final void setGame(Game game) {
    this.game = game;
  }

  public final void changeScreen(ScreenType screenType, Object... args) {
    Screen oldScreen = this.game.getScreen();

    // Any stored entry for this screen class is replaced, so the list holds at most one entry per
    // screen class.
    if (ScreenDataProvider.class.isInstance(oldScreen)) {
      ScreenDataProvider screenDataProvider = (ScreenDataProvider) oldScreen;
      ScreenData screenDataNew = screenDataProvider.getScreenData();
      ScreenData screenDataOld = findData(screenDataProvider);

      if (screenDataOld != null)
        screenDatas.remove(screenDataOld);

      screenDatas.add(screenDataNew);
    }

    AbstractScreen screenNew = screenType.create();
    screenNew.setup();

    if (ScreenDataProvider.class.isInstance(screenNew))
      findData((ScreenDataProvider) screenNew);

    this.game.setScreen(screenNew);
    screen = screenNew;

    // Disposal comes after setScreen, which has already called hide on the old screen.
    if (oldScreen != null)
      oldScreen.dispose();
  }

  /**
   * Compares the first type argument of the data's direct superclass with the provider's exact
   * runtime class. Data classes must extend ScreenData<SomeScreen> directly, or the
   * ParameterizedType cast throws. Data declared as ScreenData<GameScreen> matches a GameScreen
   * but not a subclass of it.
   */
  @SuppressWarnings("unchecked")
  private ScreenData findData(ScreenDataProvider screenDataProvider) {
    for (ScreenData screenData : screenDatas) {
      // The data's type argument names the screen it was saved from.
      if (((ParameterizedType) screenData.getClass().getGenericSuperclass()).getActualTypeArguments()[0] == screenDataProvider.getClass())
        return screenData;
    }

    return null;
  }

  /**
   * Clears stored data and drops the singleton, so the next getInstance builds a fresh manager
   * that has no game set.
   */
  public final void reset() {
    screenDatas.clear();
    instance = null;
  }
}
