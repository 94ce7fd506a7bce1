/*
 * Runs one of two no-argument actions picked by `$mode`, both driven by one Boolean state holder.
 * Mode 0 flips the state and shows the settings toast. Every other mode builds picture-in-picture
 * parameters from the current state and asks the activity resolved from `$context` to enter that
 * mode.
 */
package app.player

import android.app.PictureInPictureParams
import android.content.Context
import android.util.Rational
import android.widget.Toast
import app.ui.screens.ActionButton
import remote.IconButton
import util.PlayerUtils

/**
 * Toggles the player choice or enters picture-in-picture mode, chosen by index.
 */
class PipActions(
    val `$context`: Context,
    val `$state`: Z.X_2<Any?>,
    val `$mode`: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (`$mode`) {
            0 -> {
                // The toast is shown after every flip, whether the new value is true or false.
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                Toast.makeText(
                    `$context`,
                    "Вы всегда сможете изменить плеер в настройках!",
                    Toast.LENGTH_SHORT
                ).show()
                return Unit
            }

            else -> {
                // Any mode other than 0 reaches here; PictureInPictureParams needs API 26 or
                // later.
                val builder = PictureInPictureParams.Builder()
                val isActive = `$state`.getValue() as Boolean
                // the remote action offered in the PiP window depends on the current state
                val paramsBuilder = builder.setActions(
                    ActionButton.toActions(
                        if (isActive)
                            IconButton.icon(2131231151, 2131820822, 6, 2, `$context`)
                        else
                            IconButton.icon(2131231156, 2131820823, 5, 1, `$context`)
                    )
                ).setAspectRatio(Rational(16, 9))
                // activityOf must resolve `$context` to an activity, because entering
                // picture-in-picture is an activity call.
                PlayerUtils.activityOf(`$context`).enterPictureInPictureMode(paramsBuilder.build())
                return Unit
            }
        }
    }
}
