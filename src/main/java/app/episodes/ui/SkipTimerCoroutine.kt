/*
 * Runs as a suspend lambda that turns the picked opening-skip minutes and seconds into one second
 * count. It hands that count, wrapped in SaveOpeningSkipLambda, to h.a_2.t together with the
 * settings data store. invoke first clones the lambda through create with the caller's
 * continuation, then starts invokeSuspend. label records whether the single suspension point has
 * been passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.episodes.ui

import androidx.compose.runtime.MutableState
import app.storage.SaveOpeningSkipLambda
import app.storage.SettingsDataStore
import app.storage.SettingsDataStoreHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class SkipTimerCoroutine(
    val settings: SettingsDataStore,
    val openingMinutes: MutableState<Int>,
    val openingSeconds: MutableState<Int>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * 0 before the save call and 1 after it; any other value makes invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val openingMinutes = this.openingMinutes
        val openingSeconds = this.openingSeconds
        return SkipTimerCoroutine(
            settings,
            openingMinutes,
            openingSeconds,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SkipTimerCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        val unit = Unit
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
            return unit
        }
        result.throwOnFailure()
        // Время пропуска опенинга в секундах
        val totalSeconds = openingMinutes.value * 60 + openingSeconds.value
        // Set before the call, so a resume after suspension takes the label-1 branch and returns
        // Unit instead of saving again. Example: 1 minute and 30 seconds gives 90.
        this.label = 1
        val outcome = h.a_2.t(
            SettingsDataStoreHolder.dataStore(SettingsDataStore.shared, settings.context),
            SaveOpeningSkipLambda(totalSeconds, null),
            this,
        )
        // Returns COROUTINE_SUSPENDED only when h.a_2.t returned it, which lets the caller wait;
        // any other result finishes with Unit.
        if ((if (outcome !== suspended) unit else outcome) === suspended) {
            return suspended
        }
        return unit
    }
}
