package ui.folders

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.ContextValueTask

/** Runs [ContextValueTask] with the current value on the IO dispatcher. */
suspend fun processValue(context: Context, valueState: MutableState<String>) {
    val value = valueState.value
    // The IO dispatcher keeps the task off the caller's thread. The value is read before
    // switching, so later state changes do not affect this run.
    withContext(Dispatchers.IO, ContextValueTask(context, value, null))
}
