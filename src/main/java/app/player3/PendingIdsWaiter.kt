/*
 * Suspends until awaitPendingIds returns for the shared PendingIds.ids collection.
 */
package app.player3

import android.content.Context
import app.ui.screens.awaitPendingIds

suspend fun PendingIdsWaiter(context: Context) {
    val pendingIds = PendingIds
    val ids = pendingIds.ids
    awaitPendingIds(context, ids)
}
