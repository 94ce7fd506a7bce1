// Stand-in for Yandex Mobile Ads' banner view (com.yandex.android:mobileads), not served: an
// empty view that shows no ads.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout

class BannerAdView(context: Context) : FrameLayout(context)
