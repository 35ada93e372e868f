/*
 * Implemented by screens that hand over their state when they are replaced.
 */
package com.app.core.screen;

public interface ScreenDataProvider<TAbstractScreenData extends ScreenData> {
  TAbstractScreenData getScreenData();
}
