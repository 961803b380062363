// Stand-in for Google Mobile Ads' InterstitialAd: never loads; loadAd reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        request.reportNoFill(adListener);
    }

    /**
     * Always false here; the library's becomes true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
