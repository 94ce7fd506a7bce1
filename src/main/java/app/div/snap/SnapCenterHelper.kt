package app.div.snap

import android.view.View
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.S
import androidx.recyclerview.widget.f0_2
import layouthelper.AxisHelper

class SnapCenterHelper : S() {

    // Cache per la conversione delle coordinate
    var horizontalHelper: P_2? = null
    var verticalHelper: P_2? = null

    companion object {
        /**
         * Calcola la distanza del centro della vista dal centro del contenitore.
         */
        @JvmStatic
        fun distanceToCenter(layoutManager: f0_2, targetView: View, helper: AxisHelper): Int {
            // Calcolo centro della vista target
            val currentViewCenter = if (layoutManager.z()) {
                targetView.x + (targetView.width / 2)
            } else {
                targetView.y + (targetView.height / 2)
            }.toInt()

            // Calcolo centro del contenitore
            val startAfterPadding = if (layoutManager.b?.i == true) {
                // Example: start padding 16, total space 300, so the center is 16 + 150 = 166.
                helper.startAfterPadding() + (helper.totalSpace() / 2)
            } else {
                // Without the flag, half of end() is used, so the padding is not added separately.
                helper.end() / 2
            }

            // Calcolo finale: centro target - centro parent (offset da centrare)
            return currentViewCenter - startAfterPadding
        }
    }

    /**
     * Calcola la distanza della view target dal centro del RecyclerView.
     */
    override fun b(layoutManager: f0_2, targetView: View): IntArray {
        val out = IntArray(2)

        if (layoutManager.z()) {
            // The cached helper is reused only while it belongs to this layout manager; otherwise
            // a new one replaces it.
            val helper = horizontalHelper?.takeIf { it.b == layoutManager } ?: run {
                P_2(layoutManager, 0).also { horizontalHelper = it }
            }
            out[0] = distanceToCenter(layoutManager, targetView, helper)
        } else if (layoutManager.A()) {
            val helper = verticalHelper?.takeIf { it.b == layoutManager } ?: run {
                P_2(layoutManager, 1).also { verticalHelper = it }
            }
            out[1] = distanceToCenter(layoutManager, targetView, helper)
        }

        // Only the scroll axis is filled; the other entry stays 0.
        return out
    }

    /**
     * Logica di selezione dell'elemento da centrare.
     */
    override fun f(manager: f0_2, velocityX: Int, velocityY: Int): Int {
        // Throws ClassCastException if the manager is not a ToggleItem.
        manager as ToggleItem
        // Proiettiamo la velocità in base all'orientamento reale del layout
        val velQ = if (manager.orientation() == 0) { // Orizzontale
            val v = velocityX
            // Se è in layout RTL, invertiamo il senso dello swipe logico
            if (manager.Z() != 0) -v else v
        } else { // Verticale
            velocityY
        }

        // Elemento completamente visibile nella direzione dello swipe
        val targetPos = if (velQ < 0) {
            manager.firstCompletelyVisiblePosition()
        } else {
            manager.lastCompletelyVisiblePosition()
        }
        // -1 means no fully visible item in that direction.
        if (targetPos != -1) return targetPos

        // Fallback sugli elementi visibili
        val first = manager.firstVisiblePosition()
        val totalItems = manager.lastVisiblePosition()
        // Equal bounds mean one visible item, or none when both are -1, in which case position 0
        // is used.
        if (totalItems == first) {
            if (totalItems == -1) return 0
        } else if (velQ < 0) {
            return first
        }
        return totalItems
    }
}
