/*
 * A ViewPager that keeps item indices in logical order while, in right-to-left layout, the base
 * pager works on mirrored ones. Setting and reading the current item both map i to count - i - 1
 * when an adapter is present. Each added page listener is wrapped so its callbacks see the same
 * logical indices.
 */
package app.pager

import android.content.Context
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import app.ui.screens.PrimitiveDecoder
import java.util.HashMap

abstract class ReversedViewPager(context: Context) : ViewPager(context) {

    /**
     * Maps each caller's listener to its wrapper, so removal can find the object actually
     * registered with the base pager.
     */
    val listenerMap: HashMap<OnPageChangeListener, ReversedPageListener> = HashMap()

    final override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        // Adding the same listener again replaces its map entry, so only the newer wrapper can
        // later be removed.
        val internalListener: ReversedPageListener = ReversedPageListener(this, listener)
        this.listenerMap[listener] = internalListener
        super.addOnPageChangeListener(internalListener)
    }

    final override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        val internalListener: ReversedPageListener? = this.listenerMap.remove(listener)
        super.removeOnPageChangeListener(internalListener ?: listener)
    }


    override fun setCurrentItem(value: Int) {
        val adapter = this.adapter
        super.setCurrentItem(
            if (adapter != null && PrimitiveDecoder.isRtl(this)) {
                (adapter.count - value) - 1
            } else {
                value
            }
        )
    }

    override fun getCurrentItem(): Int {
        val pos = super.getCurrentItem()
        val adapter  = this.adapter
        val value = if (adapter != null && PrimitiveDecoder.isRtl(this)) {
            (adapter.count - pos) - 1
        } else {
            pos
        }

        return value
    }

    final override fun setCurrentItem(value: Int, smoothScroll: Boolean) {
        val adapter = this.adapter
        val position = if ((adapter == null || !PrimitiveDecoder.isRtl(this))) {
            value
        } else {
            (adapter.count - value) - 1
        }
        super.setCurrentItem(position, smoothScroll)
    }

}
