/*
 * Runs one of many no-argument actions on a single state holder, picked by `$caseIndex`. Most
 * cases flip a Boolean, set true or false, swap a sort label or increment an Int, then return
 * Unit. Cases 8 to 11 and 16 read the holder and return a value instead. Toggle cases throw if the
 * holder does not contain a Boolean, and every index without its own branch, negatives and 28 and
 * above, also toggles.
 */
package app.player

import backbutton.BackButtonState
import helpers.Helpers
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import util.PlayerUtils

/**
 * Actions that toggle, set or read a single state, chosen by index.
 */
class ToggleActions(
    val `$state`: Z.X_2<Any?>,
    val `$caseIndex`: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (`$caseIndex`) {
            0 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            1 -> {
                // Any value other than the ascending label, including null, switches to ascending;
                // only an exact match flips to descending.
                if (`$state`.getValue() == "По возрастанию") {
                    `$state`.setValue("По убыванию")
                } else {
                    `$state`.setValue("По возрастанию")
                }
                return Unit
            }

            2 -> {
                `$state`.setValue(true)
                return Unit
            }

            3 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            4 -> {
                // A fresh BackButtonState(false, null) replaces whatever the holder contained
                // rather than changing it in place.
                val `$this$ResettableStateMutator` = BackButtonState(false, null)
                `$state`.setValue(`$this$ResettableStateMutator`)
                return Unit
            }

            5 -> {
                `$state`.setValue(false)
                return Unit
            }

            6 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            7 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            8 -> {
                // Here and through case 11, the result is a value read from the holder instead of
                // Unit.
                return PlayerUtils.readState(`$state`)
            }

            9 -> {
                // Any Number is accepted and cut down by toInt(), so 2.9 becomes 2; a null or
                // non-Number value throws.
                return (`$state`.getValue() as Number).toInt()
            }

            10 -> {
                return (`$state`.getValue() as Number).toInt()
            }

            11 -> {
                return Helpers.readValue(`$state`)
            }

            12 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            13 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            14 -> {
                // Int addition wraps, so Int.MAX_VALUE becomes Int.MIN_VALUE; a non-Int Number
                // such as 2.5 is first truncated to 2 and stored as 3.
                `$state`.setValue((`$state`.getValue() as Number).toInt() + 1)
                return Unit
            }

            15 -> {
                `$state`.setValue(false)
                return Unit
            }

            16 -> {
                // The holder must contain a non-null HandleUiState; any state other than Success
                // gives 0, as does a Success whose data is null.
                val uiState = `$state`.getValue() as HandleUiState
                val success = uiState as? SuccessState
                // A non-null data value that is not a List throws here instead of giving 0.
                val items = success?.data as List<*>?
                return items?.size ?: 0
            }

            17 -> {
                `$state`.setValue(false)
                return Unit
            }

            18 -> {
                `$state`.setValue(true)
                return Unit
            }

            19 -> {
                `$state`.setValue(true)
                return Unit
            }

            20 -> {
                `$state`.setValue(false)
                return Unit
            }

            21 -> {
                `$state`.setValue(true)
                return Unit
            }

            22 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            23 -> {
                `$state`.setValue(true)
                return Unit
            }

            24 -> {
                `$state`.setValue(true)
                return Unit
            }

            25 -> {
                `$state`.setValue(true)
                return Unit
            }

            26 -> {
                `$state`.setValue(true)
                return Unit
            }

            27 -> {
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }

            else -> {
                // Indexes with no branch of their own reach this toggle, so a mistyped index
                // quietly flips the Boolean.
                `$state`.setValue(!(`$state`.getValue() as Boolean))
                return Unit
            }
        }
    }
}
