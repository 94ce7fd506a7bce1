/*
 * Holds an id, anime name and comment id for the comment page.
 */
package app.anime.detail2

internal data class ResponseOnCommentPageNavData(val id: String, val animeName: String, val commentId: String)
