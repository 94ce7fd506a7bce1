/*
 * Every 11 seconds, while the ready state holds and the player reports state 3, it reads the first
 * value of the repository token flow. It then launches a SaveEpisodeCoroutine in the page model's
 * scope with that value, the cached episode, series and token, and the current position and
 * duration in seconds. Failures in fetching or launching are caught and printed, after which the
 * loop waits again, so the job runs until cancelled. label records which suspension point resumed,
 * and step picks the next branch inside the loop.
 */
package app.player.controls

import coroutines.CoroutineScope
import coroutines.CoroutineBuilders
import lifecycle.ViewModelScopes
import runtime.MutableState
import app.storage.UserStore
import androidx.media3.exoplayer.ExoPlayer
import exoplayer.ExoPlayerImpl
import flow.FlowUtils
import app.viewmodel.SaveEpisodeCoroutine
import app.viewmodel.PageModel
import continuation.Continuation2
import lambdas.SuspendLambda
import app.coroutine.CoroutineSingletons
import hub.actions.Cache
import result.Checks
import state.StateUtils
import app.logging.UiHelpers

class ReportCoroutine(
    private val player: ExoPlayer,
    private val repository: UserStore,
    private val settings: Cache,
    private val viewModel: PageModel,
    private val isReadyState: MutableState<Boolean>,
    completion: Continuation2<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label: Int = 0
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> = ReportCoroutine(player, repository, settings, viewModel, isReadyState, completion)
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2<Any?>) as ReportCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // These locals live only within one invokeSuspend call, so the resumed token value arrives
        // through result.
        var error: Exception? = null
        var sentFlow: Any? = null
        // step 0 logs the error, 1 checks the player and fetches, 2 sends the report, 3 waits for the next round
        var step: Int
        when (label) {
            0 -> {
                Checks.throwIfFailed(result)
                step = 1
            }
            // On resuming from the token fetch, a failed result becomes step 0, so it is printed
            // instead of escaping.
            1 -> try {
                Checks.throwIfFailed(result)
                sentFlow = result
                step = 2
            } catch (e: Exception) {
                error = e
                step = 0
            }
            2 -> try {
                Checks.throwIfFailed(result)
                step = 3
            } catch (e: Exception) {
                error = e
                step = 0
            }
            3 -> {
                Checks.throwIfFailed(result)
                step = 1
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            when (step) {
                0 -> {
                    println(UiHelpers.concat("Ошибка при отправке запросов на логирование просмотра аниме: ", error))
                    step = 3
                }
                1 -> {
                    step = 3
                    // step is preset to 3, so a player that is not ready simply waits another 11
                    // seconds.
                    if (StateUtils.isTrue(isReadyState) && (player as ExoPlayerImpl).getPlaybackState() == 3) {
                        try {
                            label = 1
                            sentFlow = FlowUtils.first(repository.tokenFlow, this)
                            if (sentFlow == suspended) return suspended
                            step = 2
                        } catch (e: Exception) {
                            error = e
                            step = 0
                        }
                    }
                }
                2 -> try {
                    val sent = sentFlow as String
                    val episode = settings.episodeId
                    // A null series or token throws here, and the exception is printed via step 0.
                    val series = settings.series!!
                    // Position and duration are cut to Int and divided by 1000; for example,
                    // 754321 ms becomes 754.
                    val postedMsg = (player as ExoPlayerImpl).getCurrentPosition().toInt() / 1000
                    val postedEvent = (player as ExoPlayerImpl).getDuration().toInt() / 1000
                    val apiToken = settings.token!!
                    val scope = ViewModelScopes.scopeOf(viewModel)
                    label = 2
                    // The launched job is not awaited, so the loop moves straight on to the
                    // 11-second wait.
                    CoroutineBuilders.launch(scope, null, null, SaveEpisodeCoroutine(viewModel, sent, episode, series, postedMsg, postedEvent, apiToken, null), 3)
                    val launched: Any = Unit
                    if (launched == suspended) return suspended
                    step = 3
                } catch (e: Exception) {
                    error = e
                    step = 0
                }
                else -> {
                    // Label 3 resumes into step 1, which starts the next check.
                    label = 3
                    val done = CoroutineBuilders.delay(11000L, this)
                    if (done == suspended) return suspended
                    step = 1
                }
            }
        }
    }
}
