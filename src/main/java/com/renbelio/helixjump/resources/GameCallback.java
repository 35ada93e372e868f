/*
 * Declares pause, resume, state-change and dispose notifications that implementers receive.
 */
package com.renbelio.helixjump.resources;

public interface GameCallback {
    void onStateChanged(boolean paused);

    void onResume();

    void onPause();

    void onDispose();
}
