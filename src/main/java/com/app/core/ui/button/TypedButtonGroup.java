/*
 * ButtonGroup subclass that adds a type parameter for its buttons.
 */
package com.app.core.ui.button;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;

public final class TypedButtonGroup<T extends Button> extends ButtonGroup {
}
