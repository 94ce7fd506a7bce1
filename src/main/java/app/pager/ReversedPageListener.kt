/*
 * Wraps a page-change listener so that a right-to-left pager reports logical positions. A selected
 * position p becomes count - p - 1. Scroll events are rebuilt from the pixel offset. Scroll-state
 * changes pass through unchanged. Without an adapter, values are never mirrored.
 */
package app.pager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.ui.screens.PrimitiveDecoder

class ReversedPageListener(val viewPager: ReversedViewPager, val listener: OnPageChangeListener) :
    OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        val adapter: PagerAdapter? = this.viewPager.adapter
        val value: Int =
            if (PrimitiveDecoder.isRtl(this.viewPager) && adapter != null) {
                (adapter.count - position) - 1
            } else {
                position
            }
        this.listener.onPageSelected(value)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val adapter: PagerAdapter? = this.viewPager.adapter
        var value = position
        var offset: Float = positionOffset
        var offsetPixels: Int = positionOffsetPixels
        if (PrimitiveDecoder.isRtl(this.viewPager) && adapter != null) {
            val count = adapter.count
            // Walk whole pages (page width factor 1.0f) to map the scroll position onto the reversed order
            var remaining = ((1 - 1.0f) * this.viewPager.width).toInt() + offsetPixels
            // With width 1000, count 5, position 1 and 300 px, one step makes value 2 and
            // remaining -700. The listener then gets page 2, 700 px and offset 0.7. With 0 px the
            // loop does not run.
            while (value < count && remaining > 0) {
                value++
                remaining -= (this.viewPager.width * 1.0f).toInt()
            }
            value = (count - value) - 1
            offsetPixels = -remaining
            offset = offsetPixels / (this.viewPager.width * 1.0f)
        }

        this.listener.onPageScrolled(value, offset, offsetPixels)
    }


    override fun onPageScrollStateChanged(state: Int) {
        this.listener.onPageScrollStateChanged(state)
    }
}
