package com.renbelio.helixjump.view;

import com.renbelio.helixjump.presenter.contract.Presenter;

public abstract class Registered<T> {
    public Registered(Presenter<T> presenter) {
        // Binds during construction, before any subclass field initializers have run.
        presenter.bind((T) this);
    }
}
