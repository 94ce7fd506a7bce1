/*
 * Reads the first value of valueFlow, casts it to String, and passes it to update.
 */
package app.pagescreen

import app.storage.UserStore
import app.viewmodel.AuthSource
import flows.FlowUtils

suspend fun searchQueryCoroutine(condition: AuthSource, query: UserStore) {
    val value = FlowUtils.firstValue(query.valueFlow) as String
    condition.update(value)
}
