/*
 * Forwards the stored source and timeout to a single call when run.
 */
package app.ui.screens

import I.H_2
import I.e_2

class DelayedCallTask(private val source: e_2, private val timeout: Int) {

    suspend fun run() {
        H_2.r(source, timeout)
    }

}
