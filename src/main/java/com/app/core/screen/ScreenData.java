/*
 * Empty base for data a screen saves, whose type argument names that screen.
 */
package com.app.core.screen;

public abstract class ScreenData<TAbstractScreen extends AbstractScreen> {
}
