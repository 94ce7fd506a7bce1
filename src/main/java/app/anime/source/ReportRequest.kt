package app.anime.source

import kotlinx.serialization.Serializable

/**
 * Body of POST reports/: who reports and what.
 */
@Serializable
data class ReportRequest(
    val messageAuthor: String,
    val message: String,
)
