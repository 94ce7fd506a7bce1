/*
 * Forwards a suspending refresh to b() on the held M1_2 instance.
 */
package app.pagescreen

import W.M1_2

class PageRefresher(private val refreshSnackbar: M1_2) {
    suspend fun refresh() {
        refreshSnackbar.b()
    }
}
