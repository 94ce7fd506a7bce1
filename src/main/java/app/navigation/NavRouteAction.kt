/*
 * Packs many small lambdas into one Function1 and picks the body by kind. Each branch casts its
 * argument to the type it expects, so a null or mismatched argument fails with a cast exception
 * rather than being ignored.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.PopUpToBuilder
import app.ui.items.RowItemContent
import kotlinx.serialization.json.JsonBuilder
import w.F_2

class NavRouteAction(private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? = when (kind) {
        0 -> {
            obj as AnimatedContentTransitionScope<*>
            F_2.b
        }
        // Makes popUpTo remove the named destination itself as well.
        1 -> {
            (obj as PopUpToBuilder).inclusive = true
            Unit
        }
        2 -> {
            // Строка из десяти одинаковых элементов
            G.i.m(obj as G.i, 10, h0.c_2(2043804514, RowItemContent(), true))
            Unit
        }
        3 -> {
            val entry = obj as pb.f_2
            pb.e_2.g
            Z0.q_2.q(entry.a)
        }
        4 -> {
            obj as pb.f_2
            true
        }
        5 -> {
            // The regex must define at least two groups, or reading groupValues[2] throws. The
            // first group's text is returned, so (a)(b) on "ab" gives "a".
            val result = obj as MatchResult
            val first = result.groupValues[1]
            val second = result.groupValues[2]
            if (first.isEmpty()) "" else first
        }
        6 -> (obj as yb.g_2).b
        7 -> {
            obj as String
            Unit
        }
        // Configuration blocks for kotlinx Json that let decoding skip fields the target class
        // lacks.
        8, 9, 10, 11, 12 -> {
            (obj as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        13 -> {
            (obj as PopUpToBuilder).inclusive = true
            Unit
        }
        // Negates the value, so 5 gives -5; Int.MIN_VALUE stays unchanged because its negation
        // overflows.
        14 -> -(obj as Int)
        15 -> {
            (obj as PopUpToBuilder).inclusive = true
            Unit
        }
        16 -> {
            (obj as JsonBuilder).ignoreUnknownKeys = true
            Unit
        }
        else -> {
            obj as e.a_2
            Unit
        }
    }
}
