package com.renbelio.helixjump.ads;

import com.renbelio.helixjump.Ads;

/**
 * Stand-in for the ad network, which is outside code: it shows no ads and only prints what the
 * game asks of it.
 */
public final class ConsoleAds extends Ads {
    private Boolean bannerVisible;

    @Override
    public void setBannerVisible(boolean visible) {
        // The loading screen asks every frame, so only a change of state is printed.
        if (!Boolean.valueOf(visible).equals(bannerVisible))
            System.out.println("ads: banner " + (visible ? "shown" : "hidden"));
        bannerVisible = visible;
    }

    @Override
    public void showInterstitial() {
        System.out.println("ads: interstitial requested");
    }

    @Override
    public void showPlayAd() {
        System.out.println("ads: share requested");
    }

    @Override
    public void showShopAd() {
        System.out.println("ads: rate requested");
    }
}
