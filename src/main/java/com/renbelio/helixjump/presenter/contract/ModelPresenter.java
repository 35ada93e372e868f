package com.renbelio.helixjump.presenter.contract;

import com.badlogic.gdx.graphics.Color;

/**
 * Implemented by BallPresenter; each addBlot adds one model instance.
 */
public interface ModelPresenter<T> extends Presenter<T> {
    void addBlot();

    void spin(float rot);

    void setColor(Color color);
}
