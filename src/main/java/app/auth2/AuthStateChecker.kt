/*
 * Loads the user's data, takes the first value of the view model's token flow, and calls logout
 * with that token. Only then, and only if both the login and password states are empty, does it
 * navigate to AuthPage.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.anime.detail3.PlayerParams
import app.coroutine.FlowUtils
import app.navigation.Navigator
import app.viewmodel.MainViewModel

suspend fun AuthStateChecker(viewModel : MainViewModel, router : Navigator, loginState : MutableState<String>, passwordState : MutableState<String>) {
    viewModel.loadUserData()

    val token = FlowUtils.firstValue(
        viewModel.tokenState
    )

    viewModel.logout(token)

    // Both fields empty: send the user to the auth screen
    if (loginState.value == "" && passwordState.value == "") {
        router.navigate(
            "AuthPage",
            PlayerParams(
                router = router
            )
        )
    }
}
