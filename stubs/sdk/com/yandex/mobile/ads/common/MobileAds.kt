// Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads), which is not served: start-up
// does nothing but report itself complete.
package com.yandex.mobile.ads.common

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        listener.onInitializationCompleted()
    }
}
