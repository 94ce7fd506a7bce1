package app.anime.detail3

import navigation.RouteNavigator

// kind 0: switches to landscape, or toggles the resize mode between "Fit" and "Fill".
// kind 1: opens the sub page, or selects the emoji tab and reports it through the callback.
class OrientationToggleAction(
    private val landscape: Boolean,
    private val target: Any,
    private val onChange: Function1<Any, Unit>,
    private val host: Any,
    private val kind: Int
) : () -> Any? {
    /**
     * Each branch returns Unit so the lambda result is the same whatever kind runs.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                if (landscape) {
                    (host as android.app.Activity).requestedOrientation =
                        android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    val current = target as String
                    // Any value other than "Fit" counts as "Fill", so an unknown mode switches to
                    // "Fit".
                    if (current == "Fit") {
                        onChange.invoke("Fill")
                    } else {
                        onChange.invoke("Fit")
                    }
                }
                return Unit
            }
            else -> {
                if (!landscape) {
                    (target as RouteNavigator).navigate("SubPage")
                } else {
                    // The tab is reported before the host callback runs, so the callback sees
                    // "emoji" already chosen.
                    onChange.invoke("emoji")
                    (host as Function1<Any, Unit>).invoke(true)
                }
                return Unit
            }
        }
    }
}
