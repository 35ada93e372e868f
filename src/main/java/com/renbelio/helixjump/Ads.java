package com.renbelio.helixjump;

/**
 * The ad network the game asks for its banner and full-screen ads. The launcher sets instance;
 * with none set, the game shows no ads.
 */
public abstract class Ads {
    public static Ads instance;
    /** Game overs so far, counted by GameScreen.maybeShowAd. */
    public static int showCount;

    public abstract void setBannerVisible(boolean visible);

    public abstract void showInterstitial();

    public abstract void showPlayAd();

    public abstract void showShopAd();
}
