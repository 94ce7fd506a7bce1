/*
 * Registers four authentication destinations (AuthPage, DiscordAuthPage, EmailAuthPage,
 * QrCodeAuthPage) on the NavGraphBuilder that invoke receives. The secondary constructor packs the
 * controller, repository, view model and source into untyped slots. The kind-3 branch casts them
 * back by slot, builds one content object per route and hands each to composable.
 */
package app.auth

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation.CommentRouteContent
import app.navigation.RouteContent
import app.ui.compose2.ScreenContentLambdas
import app.viewmodel.MainViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.AuthSource

/**
 * The auth graph's builder (kind 3; the other bodies once picked by kind stand in
 * OptionListLambdas); the four untyped fields are reinterpreted per kind, so each constructor must
 * store them in the slots its branch casts back from.
 */
@Suppress("UNCHECKED_CAST")
internal class AuthContentLambda(
    private val state: Any?,
    private val session: Any?,
    private val scope: Any?,
    private val flag: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The order is deliberate: the repository goes into state and the controller into session,
     * which is exactly what the kind-3 branch casts back, so swapping them makes invoke throw
     * ClassCastException.
     */
    constructor(
        navController: NavHostController,
        repository: AuthRepository,
        authState: MainViewModel,
        authSource: AuthSource,
    ) : this(repository, navController, authState, authSource, 3)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            3 -> {
                val builder = p1 as NavGraphBuilder
                val controller = session as NavHostController
                val repository = state as AuthRepository
                val authState = scope as MainViewModel

                // Each content object is built once per graph build and captured by its
                // destination lambda, so recompositions of a route reuse that same instance.
                val authPageContent = RouteContent(controller, repository, authState, 0)

                builder.composable("AuthPage") { authPageContent(this, it) }

                val authSource = flag as AuthSource
                val discordContent = RouteContent(authSource, controller, repository)
                builder.composable("DiscordAuthPage") { discordContent(this, it) }
                val emailContent = ScreenContentLambdas(2, controller, repository)
                builder.composable("EmailAuthPage") { emailContent(this, it) }

                val qrCodeContent = CommentRouteContent(authState, controller)

                builder.composable("QrCodeAuthPage") { qrCodeContent(this, it) }

                return Unit
            }
        }
        // Any kind other than 3 registers no destinations.
        return Unit
    }
}
