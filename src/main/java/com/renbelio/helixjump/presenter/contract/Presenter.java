/*
 * Base contract: bind hands a presenter the view it drives.
 */
package com.renbelio.helixjump.presenter.contract;

public interface Presenter<T> {
    void bind(T view);
}
