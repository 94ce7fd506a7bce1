// Stand-in for Yandex Mobile Ads' interstitial load callback (com.yandex.android:mobileads), not
// served; the stand-in loader never loads, so it is never called back.
package com.yandex.mobile.ads.interstitial

interface InterstitialAdLoadListener
