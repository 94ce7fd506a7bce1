/*
 * One callable class whose integer kind picks one of sixteen branches, so a single type can be
 * passed wherever a one-argument lambda is expected. Fifteen branches treat the argument as
 * navigation options and pop the back stack up to the route shown now, each with its own inner
 * lambda object. Kind 12 instead treats the argument as a lazy list scope and adds sections built
 * from the same controller.
 */
package app.anime.detail3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.ui.options.PopUpOptionsLambda
import app.ui.popup.PopUpLambda
import app.ui.routes.RouteLambda
import app.ui.screens.SectionItemContent

class NavRouteAction(val navEntry: NavHostController, val kind: Int) : (Any?) -> Unit {
    /**
     * Without a kind the instance takes kind 12, the list branch, so a caller that passes only a
     * controller gets list content rather than back-stack behaviour.
     */
    constructor(navEntry: NavHostController) : this(navEntry, 12)

    /**
     * The receiver must match the branch: the pop branches cast it to NavOptionsBuilder and kind
     * 12 casts it to LazyListScope, so a mismatched argument throws ClassCastException before
     * anything changes.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val builder = receiver as NavOptionsBuilder
                // If the controller has no current destination, or that destination has no route,
                // the branch returns without calling popUpTo and leaves the builder as it was.
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                // Pops up to the current route itself, with the second argument setting the pop
                // options; kinds 0 and 1 differ only in the number given to RouteLambda, 12 and
                // 21.
                builder.popUpTo(route, RouteLambda(12))
            }
            1 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, RouteLambda(21))
            }
            // Kinds 2 to 11 pass PopUpLambda a value three above the kind: kind 4 gives
            // PopUpLambda(7) and kind 11 gives PopUpLambda(14).
            2 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(5))
            }
            3 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(6))
            }
            4 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(7))
            }
            5 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(8))
            }
            6 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(9))
            }
            7 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(10))
            }
            8 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(11))
            }
            9 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(12))
            }
            10 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(13))
            }
            11 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpLambda(14))
            }
            12 -> {
                // Adds the four list sections.
                val scope = receiver as LazyListScope
                // Each section has its own fixed integer and a SectionItemContent built from the
                // same controller, numbered 7 to 10.
                scope.k(h0.c_2(2093495782, SectionItemContent(navEntry, 7), true))
                scope.k(h0.c_2(1680847069, SectionItemContent(navEntry, 8), true))
                scope.k(h0.c_2(189607710, SectionItemContent(navEntry, 9), true))
                scope.k(h0.c_2(-1301631649, SectionItemContent(navEntry, 10), true))
            }
            // Kinds 13 and 14 differ only in the number given to PopUpOptionsLambda, 1 and 13.
            13 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpOptionsLambda(1))
            }
            14 -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpOptionsLambda(13))
            }
            else -> {
                val builder = receiver as NavOptionsBuilder
                val destination = navEntry.currentDestination ?: return
                val route = destination.route ?: return
                builder.popUpTo(route, PopUpOptionsLambda(15))
            }
        }
    }
}
