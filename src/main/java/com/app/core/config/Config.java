/*
 * Screen size is captured once at class load, and scale is height over 800, so a 1600-pixel-tall
 * screen gives 2.
 */
package com.app.core.config;

import com.badlogic.gdx.Gdx;

public final class Config {
  public static final float screenWidth = Gdx.graphics.getWidth();
  public static final float screenHeight = Gdx.graphics.getHeight();
  public static float scale = Gdx.graphics.getHeight() / 800F;
  public static float unitScale = 1;
}
