// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). With no ad server
// a blank ad counts as loaded; show() uses it up and, having nothing to display, reports it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
