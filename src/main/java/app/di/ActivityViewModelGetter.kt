/*
 * Reads one of three view-model objects from MainActivity afresh on every invoke, so no value is
 * cached between calls.
 */
package app.di

import ru.brilador.ruanitype.MainActivity

// Supplies the activity's view model factory, store or creation extras, selected by getterId.
class ActivityViewModelGetter(
    val activity: MainActivity,
    val getterId: Int,
) : () -> Any? {
    /**
     * The choice follows getterId mod 3 for ids 0 to 7; 8 and any other id, negative included,
     * fall through to the creation extras.
     */
    override fun invoke(): Any? = when (getterId) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        5 -> activity.defaultViewModelCreationExtras
        6 -> activity.defaultViewModelProviderFactory
        7 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
