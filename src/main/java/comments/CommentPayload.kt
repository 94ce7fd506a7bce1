package comments

import kotlinx.serialization.Serializable

/**
 * Body of POST comments/: the text, its target ("anime<id>" or "user<name>"), the tag ("spoiler" or
 * empty) and the id of the comment it answers (empty for a top-level comment).
 */
@Serializable
data class CommentPayload(
    val text: String,
    val target: String,
    val tag: String,
    val parent: String,
)
