/*
 * Pairs an anime id with a string hub id.
 */
package hub.actions

data class SyraRelWatchInfoObj(val animeId: Long, val hubId: String)
