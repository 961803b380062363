// Stand-in for Google Mobile Ads' AdListener: ad events; here only the no-fill failure ever comes.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
