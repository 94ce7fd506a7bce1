/*
 * Provides the email sign-in page and the step that leaves the auth graph after any sign-in. Three
 * repository flows feed three effects. authState and commentState results go through
 * handleAuthResult, which navigates on success or shows the error, while userState results are
 * only shown in the snackbar. The buttons call the repository and return at once; their outcome
 * arrives later through those flows, not from the calls.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.api.HandleResponse.HandleUiState
import app.viewmodel.AuthRepository

/**
 * Leaves the auth graph for the main one once signed in, dropping the auth pages from the back
 * stack. The root NavHost may already have switched to it on the stored tokens; then it stays.
 */
fun NavController.toMainGraph() {
    // Returns early when the main graph is already current, so a second success does not stack
    // another copy of it.
    if (currentDestination?.route == "mainAppNavGraph") return
    navigate("mainAppNavGraph") {
        // inclusive also removes the AuthNavGraph entry itself, so Back from the main graph does
        // not reopen sign-in.
        popUpTo("AuthNavGraph") { inclusive = true }
    }
}

/**
 * EmailAuthPage: sign in with email and password, or have a code sent to the email and sign in
 * (or sign up) with it. The results come through the login view model's states.
 */
@Composable
fun EmailAuthScreen(navController: NavController, authRepository: AuthRepository) {
    // email, password and code live only as long as this composition; leaving the page clears
    // them.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // codeState, passwordState and sentState are read from authState, commentState and userState,
    // and each new value is handled by its own effect below.
    val codeState = authRepository.authState.collectAsState()
    val passwordState = authRepository.commentState.collectAsState()
    val sentState = authRepository.userState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Each effect restarts whenever its state value changes, so a result is handled once for
    // each new value.
    LaunchedEffect(codeState.value) { handleAuthResult(navController, snackbarHostState, codeState.value) }
    LaunchedEffect(passwordState.value) { handleAuthResult(navController, snackbarHostState, passwordState.value) }
    // Success data is used directly as the snackbar text, so it is a String here.
    LaunchedEffect(sentState.value) {
        when (val sent = sentState.value) {
            is HandleUiState.Success -> snackbarHostState.showSnackbar(sent.data)
            is HandleUiState.Error -> snackbarHostState.showSnackbar(sent.message)
            else -> {}
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("Авторизация")
            OutlinedTextField(
                email.value, { email.value = it }, Modifier.fillMaxWidth(),
                label = { Text("Почта") }, placeholder = { Text("Введите Email") }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            )
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(),
                label = { Text("Пароль") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            )
            // The email is trimmed and the password is sent as typed; enabled needs a non-blank
            // email and a password of at least one character, spaces included.
            Button(
                onClick = { authRepository.loginWithPassword(email.value.trim(), password.value, "") },
                Modifier.fillMaxWidth(),
                enabled = email.value.isNotBlank() && password.value.isNotEmpty(),
            ) { Text("Войти") }
            Text("Или")
            // Needs only a non-blank email; the password field is not read here.
            OutlinedButton(
                onClick = { authRepository.fetchEmailCode(email.value.trim()) },
                Modifier.fillMaxWidth(),
                enabled = email.value.isNotBlank(),
            ) { Text("Получить код") }
            OutlinedTextField(
                code.value, { code.value = it }, Modifier.fillMaxWidth(),
                label = { Text("Код") }, placeholder = { Text("Введите код") }, singleLine = true,
            )
            // Sends only the trimmed code, without the email typed above.
            Button(
                onClick = { authRepository.loginWithEmailCode(code.value.trim()) },
                Modifier.fillMaxWidth(),
                enabled = code.value.isNotBlank(),
            ) { Text("Войти по коду") }
        }
    }
}

/**
 * A success leaves for the main graph; an error shows its message and stays on this page.
 */
suspend fun handleAuthResult(navController: NavController, snackbarHostState: SnackbarHostState, state: HandleUiState<*>?) {
    // Null and any state other than success or error do nothing.
    when (state) {
        is HandleUiState.Success -> navController.toMainGraph()
        is HandleUiState.Error -> snackbarHostState.showSnackbar(state.message)
        else -> {}
    }
}
