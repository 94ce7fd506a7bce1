/*
 * Adapts raw activity results for the sign-in coroutines. One callable type serves both providers,
 * and its kind decides how the untyped result is cast. Google results launch googleSignInResult in
 * the given scope. Yandex results are mapped to a YandexAuthResponse and handed to authError.
 */
package app.auth3

import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.auth.yandex.YandexAuthResponse
import app.viewmodel.AuthRepository
import com.yandex.authsdk.YandexAuthResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 handles the Google sign-in activity result, any other kind the Yandex auth result
public class YandexAuthCallback public constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val authRepository: AuthRepository,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val navController: NavHostController
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 instance gets anything other than
                // an ActivityResult, so kind must match the launcher the instance is registered
                // with.
                val activityResult = result as ActivityResult
                isLoading.value = true
                // -1 is Activity.RESULT_OK
                if (activityResult.resultCode == -1) {
                    // For any other result code nothing is launched, and isLoading keeps the true
                    // value set just above.
                    scope.launch {
                        googleSignInResult(authRepository, activityResult, snackbarHostState, navController, isLoading)
                    }
                }
            }

            else -> {
                val yandexResult = result as YandexAuthResult
                // Each outcome becomes either a token or an error text. A cancelled flow yields
                // the error "Cancel!", which authError shows in a snackbar.
                val authResult = try {
                    when (yandexResult) {
                        is YandexAuthResult.Success -> YandexAuthResponse(yandexResult.token.value, null)
                        is YandexAuthResult.Failure -> YandexAuthResponse(null, yandexResult.exception.message)
                        YandexAuthResult.Cancelled -> YandexAuthResponse(null, "Cancel!")
                    }
                } catch (e: Exception) {
                    // An exception thrown while mapping becomes an error response instead of
                    // escaping the callback.
                    println("Yandex auth error: $e")
                    YandexAuthResponse(null, "yandexAuthError: $e")
                }
                // This branch does not set the loading flag, because authError raises it itself.
                scope.launch {
                    authError(authResult, authRepository, snackbarHostState, isLoading, navController)
                }
            }
        }
    }
}
