/*
 * Contract for presenters that position, animate and spin a particle view once bound.
 */
package com.renbelio.helixjump.presenter.contract;

public interface ParticlePresenter<T> extends Presenter<T> {
    void setHeight(float height);

    void appear(float height, float turn);

    void update(float delta);

    void spin(float step);
}
