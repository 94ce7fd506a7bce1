/*
 * Suspends until at least one byte is available, via awaitContent(1).
 */
package io.channel

import io.ktor.utils.io.ByteReadChannel

internal suspend fun ByteReadChannel.awaitAtLeastOne(): Boolean {
    return awaitContent(1)
}
