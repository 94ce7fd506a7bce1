/*
 * Writes the given translation into the player view model's translations state.
 */
package translation

import app.viewmodel.PlayerViewModel

class TranslationApplier(
    private val state: PlayerViewModel,
    private val translation: String,
) {
    fun apply() {
        state.translations.value = translation
    }
}
