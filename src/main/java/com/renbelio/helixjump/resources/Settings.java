/*
 * Reads and writes the player's saved sound option, best score, level, lap and ball skin in the
 * platform preferences store named prefs. Each setter flushes at once, so the value is written out
 * before it returns. loadBest copies the stored best into the static bestScore field, and saveBest
 * stores BestScore's current best.
 */
package com.renbelio.helixjump.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Encapsulates the settings and provides methods to access them.
 */
public final class Settings {
    public static Settings instance = new Settings();
    public static int bestScore;
    /**
     * Fetched when the class initializes, so Gdx.app must already exist by then.
     */
    private static Preferences prefs = Gdx.app.getPreferences("prefs");

    public static boolean isSoundOn() {
        return Gdx.app.getPreferences("prefs").getBoolean("sound", true);
    }

    public static void loadBest() {
        bestScore = prefs.getInteger("best", 0);
    }

    public static void setSound(boolean sound) {
        prefs.putBoolean("sound", sound);
        prefs.flush();
    }

    public static void saveBest() {
        prefs.putInteger("best", BestScore.getBestScore());
        prefs.flush();
    }

    public static void setLevel(int level) {
        prefs.putInteger("level", level);
        prefs.flush();
    }

    public static Integer getLevel() {
        return prefs.getInteger("level", 0);
    }

    public static void setLap(int lap) {
        prefs.putInteger("lap", lap);
        prefs.flush();
    }

    public static Integer getLap() {
        return prefs.getInteger("lap", 0);
    }

    public static void setBall(int skinId) {
        prefs.putInteger("ball", skinId);
        prefs.flush();
    }

    public static int getBall() {
        return prefs.getInteger("ball", 0);
    }

}
