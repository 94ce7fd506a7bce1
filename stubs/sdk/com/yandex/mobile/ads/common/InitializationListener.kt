// Stand-in for Yandex Mobile Ads' start-up callback (com.yandex.android:mobileads), not served.
package com.yandex.mobile.ads.common

interface InitializationListener {
    fun onInitializationCompleted()
}
