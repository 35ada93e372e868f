package com.renbelio.helixjump.presenter.contract;

import com.badlogic.gdx.graphics.Color;

/**
 * Implemented by BallPresenter; each addBall adds one model instance.
 */
public interface ModelPresenter<T> extends Presenter<T> {
    void addBall();

    void spin(float rot);

    void setColor(Color color);
}
