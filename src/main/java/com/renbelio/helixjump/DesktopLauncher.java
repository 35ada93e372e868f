/*
 * Puts a ConsoleAds in Ads.instance, then opens TowerGame in a 480x800 window.
 */
package com.renbelio.helixjump;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.renbelio.helixjump.ads.ConsoleAds;

/**
 * Starts the game in a portrait desktop window.
 */
public final class DesktopLauncher {
    public static void main(String[] args) {
        // This runs before the Lwjgl3Application constructor, which calls TowerGame.create.
        Ads.instance = new ConsoleAds();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Tower Game");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new TowerGame(), config);
    }
}
