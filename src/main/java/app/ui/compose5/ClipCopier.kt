/*
 * Sets clip as the primary clip on the clipboard reached through owner, which must be an h_2, then
 * shows a short Toast.
 */
package app.ui.compose5

import L0.h_2
import L0.r0_2
import android.content.ClipData
import android.content.Context
import android.widget.Toast

class ClipCopier(
    private val owner: r0_2,
    private val clip: ClipData,
    private val context: Context
) {
    fun copyToClipboard() {
        (owner as h_2).a.a.setPrimaryClip(clip)
        Toast.makeText(context, "ID аниме был успешно скопирован в буффер обмена утройства", 0).show()
    }
}
