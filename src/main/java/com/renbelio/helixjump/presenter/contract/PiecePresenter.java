/*
 * Contract for presenters that place a piece, then move, scale, grow, recolor and flash it once
 * bound.
 */
package com.renbelio.helixjump.presenter.contract;

import com.badlogic.gdx.graphics.Color;

public interface PiecePresenter<T> extends Presenter<T> {

    void place(float angle);

    void rotate(float angle, float angleDistance, boolean flip);

    void grow();

    void applyColors(Color c1, Color c2, boolean forward);

    void flash(float delta);
}
