/*
 * Sends one report, with reportId as the token and the author and message in a ReportRequest; the
 * call's result is not kept, and any exception is only printed, so callers get no outcome.
 */
package app.viewmodel

import app.anime.source.ReportRequest

/**
 * Выполняет тело корутинной лямбды fetchReport.
 */
class FetchReportJob(
    private val viewModel: UserReportsViewModel,
    private val reportId: String,
    private val reportAuthor: String,
    private val reportMessage: String
) {
    suspend fun run() {
        try {
            viewModel.reportsServiceApi.sendReport(
                token = reportId,
                report = ReportRequest(
                    messageAuthor = reportAuthor,
                    message = reportMessage
                )
            )
        } catch (e: Exception) {
            println("fetchReport: $e")
        }
    }
}
