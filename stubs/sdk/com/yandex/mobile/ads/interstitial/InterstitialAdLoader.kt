// Stand-in for Yandex Mobile Ads' interstitial loader (com.yandex.android:mobileads), not served:
// it keeps its listener and loads no ads.
package com.yandex.mobile.ads.interstitial

import android.content.Context

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }
}
