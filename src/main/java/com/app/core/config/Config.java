package com.app.core.config;

import com.badlogic.gdx.utils.b.a;

public final class Config {
  public static final float screenWidth = a.b.d();
  public static final float screenHeight = a.b.e();
  /**
   * Height relative to 800. A height of 1600 gives a scale of 2.
   */
  public static float scale = (float) a.b.e() / 800F;
  public static float unitScale = 1;
}
