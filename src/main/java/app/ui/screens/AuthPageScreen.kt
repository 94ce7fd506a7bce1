package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth3.AuthButtonItem
import app.viewmodel.AuthRepository
import app.viewmodel.MainViewModel

/**
 * AuthPage, the start of the auth graph: the title and the ways to sign in, each on its own page
 * (NavigationAction 10-12: Discord, email, QR code from the site's account menu).
 */
@Composable
fun AuthPageScreen(navController: NavController, authRepository: AuthRepository, mainViewModel: MainViewModel) {
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item(content = AuthButtonItem)
            item {
                Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton({ navController.navigate("EmailAuthPage") }, Modifier.fillMaxWidth()) { Text("Почта") }
                    OutlinedButton({ navController.navigate("DiscordAuthPage") }, Modifier.fillMaxWidth()) { Text("Discord") }
                    OutlinedButton({ navController.navigate("QrCodeAuthPage") }, Modifier.fillMaxWidth()) { Text("QR-код") }
                }
            }
        }
    }
}
