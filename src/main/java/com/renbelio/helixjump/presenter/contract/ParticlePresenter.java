package com.renbelio.helixjump.presenter.contract;

/**
 * Implemented by FireworkPresenter, giving one point per tile per update.
 */
public interface ParticlePresenter<T> extends Presenter<T> {
    void moveOrigin(float speed);

    void emitAt(float progress, float offset);

    void update(float delta);

    void setAlpha(float progress);
}
