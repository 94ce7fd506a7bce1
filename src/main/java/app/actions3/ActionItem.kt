/*
 * Pairs an icon resource and a content description with a callback to run.
 */
package app.actions3

data class ActionItem(
    val icon: Int = R.drawable.chat_checkmarks,
    val contentDesc: String = "delete video",
    val func: () -> Unit
)
