package app.auth3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.storage.SettingsStore
import app.ui.friendslist.FriendsListContent
import app.ui.friends.FriendsHeaderContent
import app.ui.profile.ProfileHeaderContent
import app.ui.profilesettings.ProfileSettingsContent
import app.viewmodel.FriendsViewModel
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * This adds the friends header first and then the list. Both items receive sharedState and
 * commonState.
 */
public fun friendsListContent(
    sharedState: MutableState<Boolean>,
    viewModel: FriendsViewModel,
    headerState: MutableState<Boolean>,
    commonState: MutableState<Boolean>,
    listState: MutableState<Boolean>,
    extraState: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    item { FriendsHeaderContent(sharedState, viewModel, headerState, commonState) }
    item { FriendsListContent(sharedState, viewModel, listState, commonState, extraState) }
}

/**
 * This adds the profile header first, followed by the settings item.
 */
public fun profileContent(
    title: String,
    viewModel: ProfileViewModel,
    headerState: MutableState<Boolean>,
    scope: CoroutineScope,
    settingsStore: SettingsStore,
    settingsState: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    item { ProfileHeaderContent(title, viewModel, headerState) }
    item { ProfileSettingsContent(scope, settingsStore, settingsState, viewModel) }
}
