/*
 * Decides what the watch action does from the pager index g(), the loaded state's status and
 * `$expanded`. While the loading flag is true, a pre-check may route to "SubPage" or hand
 * SourceSelectionJob to the scope. The switch then navigates, calls the result and watch
 * callbacks, or hands a step or loader job to `$scope` via Qa.G_2.B. All navigation to "SubPage"
 * returns at once, so nothing after it runs.
 */
package app.player

import app.download.ui.ShowQualityDialog
import hub.actions.Cache
import app.api.HandleResponse.HandleUiState as UiState
import app.storage.SettingsStore
import app.storage.UserStore

/**
 * Handles the watch action: checks the loaded state first, then opens the page or player for the selected source.
 */
class PlayerRouteLambda(
    val `$pager`: Z.c0_2,
    val `$navController`: v3.z_2,
    val `$scope`: Qa.E_2,
    val `$expanded`: Boolean,
    val `$navigator`: v3.z_2,
    val `$pageArgs`: Cache,
    val `$onResult`: (Boolean) -> Unit,
    val `$onWatch`: (ShowQualityDialog) -> Unit,
    val `$isLoading$delegate`: Z.X_2<Any?>,
    val `$loadState$delegate`: Z.X_2<Any?>,
    val `$listState`: SettingsStore,
    val `$sourceKey`: String,
    val `$repository`: UserStore
) : () -> Any? {
    override fun invoke(): Any? {
        val pager = `$pager`
        run {
            // This pre-check runs only while loading; when it opens the sub-page it returns
            // from the action, so the source switch below does not run afterwards.
            if (`$isLoading$delegate`.getValue() as Boolean) {
                // With index 0 and a status of false the sub-page opens; a status of true, or a
                // null state, moves on to the check below.
                if (pager.g() == 0) {
                    val state = `$loadState$delegate`.getValue() as UiState?
                    if (state != null && state.status == false) {
                        v3.z_2.n(`$navController`, "SubPage", null, 6)
                        return Unit
                    }
                }
                val state2 = `$loadState$delegate`.getValue() as UiState?
                if (state2?.status != null) {
                    if (pager.g() == 1) {
                        val state3 = `$loadState$delegate`.getValue() as UiState?
                        if (state3 != null && state3.status == false) {
                            v3.z_2.n(`$navController`, "SubPage", null, 6)
                            return Unit
                        }
                    }
                    // Handing off the job does not return, so the switch below still runs and
                    // reads g() again.
                    Qa.G_2.B(`$scope`, null, null, SourceSelectionJob(`$listState`, pager, null), 3)
                } else {
                    v3.z_2.n(`$navController`, "SubPage", null, 6)
                    return Unit
                }
            }
        }

        // the selected source index decides what the watch action opens
        val numberOfSources = pager.g()
        // Values outside 0 to 4 match no branch, and the action ends with Unit.
        when (numberOfSources) {
            0 -> {
                val state4 = `$loadState$delegate`.getValue() as UiState?
                if (!(state4 != null && state4.status == true)) {
                    val state5 = `$loadState$delegate`.getValue() as UiState?
                    if (state5?.status != null) {
                        v3.z_2.n(`$navController`, "SubPage", null, 6)
                        return Unit
                    }
                }
                if (!`$expanded`) {
                    val args = `$pageArgs`
                    // All seven `$pageArgs` segments are joined in order with "/" after the route
                    // name.
                    v3.z_2.n(
                        `$navigator`,
                        "MainAnimePlayerPage/${args.firstSegment}/${args.secondSegment}/${args.thirdSegment}/${args.fourthSegment}/${args.fifthSegment}/${args.sixthSegment}/${args.seventhSegment}",
                        null,
                        6
                    )
                } else {
                    Qa.G_2.B(`$scope`, null, null, StepZeroJob(`$listState`, `$onResult`, null), 3)
                }
            }

            1 -> {
                val state6 = `$loadState$delegate`.getValue() as UiState?
                if (!(state6 != null && state6.status == true)) {
                    val state7 = `$loadState$delegate`.getValue() as UiState?
                    if (state7?.status != null) {
                        v3.z_2.n(`$navController`, "SubPage", null, 6)
                        return Unit
                    }
                }
                // Same load-state rule as index 0; when not expanded, DefaultPlayerLoader gets the
                // source key, page args, repository and navigator rather than navigating here.
                if (!`$expanded`) {
                    Qa.G_2.B(
                        `$scope`,
                        null,
                        null,
                        DefaultPlayerLoader(`$sourceKey`, `$pageArgs`, `$repository`, `$navigator`, null),
                        3
                    )
                } else {
                    Qa.G_2.B(`$scope`, null, null, StepOneJob(`$listState`, `$onResult`, null), 3)
                }
            }

            2 -> {
                // Indexes 2, 3 and 4 skip the load-state check that 0 and 1 apply.
                if (!`$expanded`) {
                    // `$onResult` is called with false before the dialog request is passed to
                    // `$onWatch`.
                    `$onResult`.invoke(false)
                    `$onWatch`.invoke(ShowQualityDialog(true, "Watch"))
                } else {
                    Qa.G_2.B(`$scope`, null, null, StepTwoJob(`$listState`, `$onResult`, null), 3)
                }
            }

            3 -> {
                if (!`$expanded`) {
                    Qa.G_2.B(
                        `$scope`,
                        null,
                        null,
                        KodikPlayerLoader(`$sourceKey`, `$pageArgs`, `$repository`, `$navigator`, null),
                        3
                    )
                } else {
                    Qa.G_2.B(`$scope`, null, null, StepThreeJob(`$listState`, `$onResult`, null), 3)
                }
            }

            4 -> {
                // Index 4 ignores `$expanded` and always hands StepFourJob to the scope.
                Qa.G_2.B(`$scope`, null, null, StepFourJob(`$listState`, `$onResult`, null), 3)
            }
        }
        return Unit
    }
}
