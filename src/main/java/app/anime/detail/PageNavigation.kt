/*
 * A click handler that performs one of three navigations, with variant fixed by the constructor
 * used. Variant 0 opens either an anime page or a comment-reply page. Variant 1 opens the reply
 * page only when selected is true. Variant 2 gates a download action on the signed-in user's sub
 * flag. In variants 0 and 1, first, second and third hold route parts; in variant 2 they hold
 * callbacks and user state. So the casts in invoke are only valid for the matching constructor.
 */
package app.anime.detail

import androidx.compose.runtime.State

import androidx.navigation.NavController

import app.download.ui.ShowQualityDialog

import entities.AuthUserInfo

class PageNavigation private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val selected: Boolean,
    @JvmField val second: Any?,
    @JvmField val navController: NavController,
    @JvmField val third: Any?,
) : Function0<Unit> {

    /**
     * Builds variant 2. Here first and second are callbacks and third holds the signed-in user.
     */
    constructor(
        onToggle: Function1<Boolean, Unit>,
        onDialog: Function1<ShowQualityDialog, Unit>,
        state: State<AuthUserInfo?>,
        navController: NavController,
        selected: Boolean,
    ) : this(2, onToggle, selected, onDialog, navController, state)

    constructor(
        navController: NavController,
        selected: Boolean,
        first: String?,
        second: String?,
        third: String?,
    ) : this(0, first, selected, second, navController, third)

    constructor(
        selected: Boolean,
        first: String?,
        second: String?,
        third: String?,
        navController: NavController,
    ) : this(1, first, selected, second, navController, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (variant) {
            0 -> {
                val commentId = first as String
                val route: String
                // Example: selected false, first "42" and second "7" give "AnimePage/7". With
                // selected true or first "empty", the route becomes "ResponseOnCommentPage/7/",
                // then third, "/" and first. A null second or third is written into the route as
                // "null".
                if (!selected && commentId != "empty") {
                    route = "AnimePage/" + (second as String?)
                } else {
                    val target = if (commentId == "empty") "empty" else commentId
                    route = "ResponseOnCommentPage/" + (second as String?) + "/" + (third as String?) + "/" + target
                }
                navController.navigate(route)
            }
            1 -> {
                val route: String?
                if (selected) {
                    val last = third as String
                    val target = if (last == "empty") "empty" else last
                    route = "ResponseOnCommentPage/" + (first as String?) + "/" + (second as String?) + "/" + target
                } else {
                    route = null
                }
                if (route != null) {
                    navController.navigate(route)
                }
            }
            else -> {
                val holder = third as State<AuthUserInfo?>
                val value = holder.value
                // The state is read twice. A null user, a null sub or a false sub all lead to
                // "SubPage". Only sub == true runs the callbacks: first with the negated selected
                // flag, then second with ShowQualityDialog(true, "Download").
                if ((value?.sub) != null) {
                    val current = holder.value
                    if (current!!.sub == true) {
                        (first as Function1<Any?, Any?>).invoke(!selected)
                        (second as Function1<Any?, Any?>).invoke(ShowQualityDialog(true, "Download"))
                    } else {
                        navController.navigate("SubPage")
                    }
                } else {
                    navController.navigate("SubPage")
                }
            }
        }
    }
}
