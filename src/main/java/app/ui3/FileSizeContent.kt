/*
 * Renders either a file-selection summary or a profile header from one holder whose variant is
 * fixed by the constructor used. The file constructor puts the file list and the selected list in
 * first and second, and its selection state in resultState. The profile constructor puts title and
 * subtitle states in first and second, and a result state in resultState. invoke casts the given
 * scope by variant before calling the matching composable, which casts first and second back.
 */
package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.component.FileSelectionCard
import app.component.ProfileHeader
import app.models.Profile
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FileSizeContent private constructor(
    private val variant: Int,
    private val value: Long,
    private val resultState: MutableState<Any?>,
    private val first: Any?,
    private val second: Any?
) {
    /**
     * Variant 1: value is passed straight to ProfileHeader. Both the title and subtitle states
     * must hold strings.
     */
    constructor(
        value: Long,
        resultState: MutableState<Any?>,
        titleState: MutableState<*>,
        subtitleState: MutableState<*>
    ) : this(1, value, resultState, titleState, subtitleState)

    /**
     * Variant 0: sizeBytes becomes value and is shown as a formatted size.
     */
    constructor(
        files: List<*>,
        sizeBytes: Long,
        selected: List<*>,
        selectionState: MutableState<Any?>
    ) : this(0, sizeBytes, selectionState, files, selected)

    @Composable
    operator fun invoke(scope: Any) {
        when (variant) {
            0 -> (scope as AnimatedVisibilityScope).FileSummary()
            else -> (scope as LazyItemScope).ProfileItem()
        }
    }

    /**
     * Shows the number of files and their total size in KB, MB or GB.
     */
    @Composable
    private fun AnimatedVisibilityScope.FileSummary() {
        val paddingValues = PaddingValues(10.dp, 15.dp, 10.dp, 15.dp)
        val files = first as List<*>
        val count = files.size
        val kilobytes = value / 1024.0
        val megabytes = kilobytes / 1024.0
        val gigabytes = megabytes / 1024.0
        // The largest unit that reaches 1 is chosen. For example, 3,145,728 bytes is 3072 KB and 3
        // MB but under 1 GB, so the second branch prints 3.00. Below 1024 bytes a fraction of KB
        // is shown, so 512 bytes gives 0.50.
        val sizeText = if (gigabytes >= 1.0) {
            "%.2f \u0413\u0411".format(gigabytes)
        } else if (megabytes >= 1.0) {
            "%.2f \u041c\u0411".format(megabytes)
        } else {
            "%.2f \u041a\u0411".format(kilobytes)
        }
        // The lambda passed last writes the whole file list, not the selected list, into
        // resultState.
        FileSelectionCard(
            0L,
            0L,
            paddingValues,
            sizeText,
            count,
            second as List<*>,
            { resultState.value = files }
        )
    }

    /**
     * Shows the loaded profile name, or the stored title while nothing is loaded.
     */
    @Composable
    private fun LazyItemScope.ProfileItem() {
        // This is a safe cast, so null or any non-success state falls back to the stored title.
        val success = resultState.value as? SuccessState<*>
        // A success whose data is null also falls back, while non-null data that is not a Profile
        // throws.
        val title = (success?.data as Profile?)?.name
            ?: (first as MutableState<*>).value as String
        val subtitle = (second as MutableState<*>).value as String
        ProfileHeader(value, title, subtitle)
    }
}
