/*
 * Renders the player screen or the web page screen for a navigation entry, picking the branch by
 * kind and reading its inputs from the entry's argument Bundle.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.pages.WebPageScreen
import app.ui.screens.PlayerScreen
import hub.actions.PlayerArgs

/**
 * Содержимое маршрутов плеера и веб-страницы, собираемое из аргументов маршрута.
 * Для веб-страницы в url "*" заменяется на "/", а "..." на "?".
 */
class ArgsRouteContent(private val kind: Int) {
    @Composable
    operator fun invoke(
        screen: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        when (kind) {
            0 -> {
                // Bundle.getLong and getInt return 0 for a missing key, so these !! throw only
                // when the Bundle itself is null; a missing translation string also throws.
                val animeId = entry.arguments?.getLong("animeId")!!
                val translation = entry.arguments?.getString("translation")!!
                val episode = entry.arguments?.getInt("episode")!!
                PlayerScreen(
                    PlayerArgs(translation, animeId, episode),
                )
            }
            else -> {
                val url = entry.arguments?.getString("url")
                // "*" is replaced before "...", so a*b...c=1 becomes a/b?c=1; a missing url yields
                // an empty string.
                val href = if (url != null) url.replace("*", "/")
                    .replace("...", "?")
                else ""
                WebPageScreen(href)
            }
        }
    }

    companion object {
        /**
         * Shared instances: kind 0 is the player route, and any other kind is the web page.
         */
        val PLAYER_ARGS = ArgsRouteContent(0)
        val WEB_ARGS = ArgsRouteContent(1)
    }
}
