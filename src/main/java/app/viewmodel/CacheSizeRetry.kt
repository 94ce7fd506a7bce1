/*
 * A retry action that, when invoked, recalculates the cache sizes on the held AuthSource with the
 * held context.
 */
package app.viewmodel

import android.content.Context

/**
 * Retry for the cache size error state: calculates the sizes again.
 */
class CacheSizeRetry(private val viewModel: AuthSource, private val context: Context) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.calculateCacheSize(context)
    }
}
