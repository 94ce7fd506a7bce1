/*
 * Shows the premium plans. On first composition it asks the UserReportsViewModel for subscription
 * plans and lists them once its flow holds Success, each as days, price in roubles and
 * description. The payment domain comes from SettingsStore, and until that flow emits the buy
 * button stays disabled. Tapping the button sends an ACTION_VIEW intent for the premium path on
 * that domain. A Premium badge heads the list when the session user's sub is true.
 */
package app.ui.pages

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.SettingsStore
import app.ui.screens.LibraryFolderList
import app.viewmodel.MainViewModel
import app.viewmodel.UserReportsViewModel

/**
 * SubPage: the premium plans; buying opens the payment site in the browser. A user whose account
 * already carries a subscription is told so.
 */
@Composable
fun UserReportsScreen(navController: NavHostController, authUserViewModel: MainViewModel, userReportsViewModel: UserReportsViewModel) {
    val context = LocalContext.current
    val user = authUserViewModel.session.collectAsState().value
    val plans = userReportsViewModel.subscriptionFlow.collectAsState().value
    val paymentDomain = SettingsStore(context).paymentDomainFlow.collectAsState(null).value
    // The Unit key fetches once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        userReportsViewModel.fetchPremiumSubscriptions()
    }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "BrilaDor Premium") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // sub must be exactly true; null or false shows no badge.
            if (user?.sub == true) item { Text("Premium", color = MaterialTheme.colorScheme.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
            if (plans is SuccessState) {
                // Worked example: a plan of 30 days at 199 reads "30 дн. — 199₽". Missing days or
                // price print 0, and a missing description prints empty text.
                items(plans.data) { plan ->
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text((plan.days ?: 0).toString() + " дн. — " + (plan.price ?: 0) + "₽", color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Text(plan.payDescription ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                    }
                }
            }
            item {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
                // Activity.
                Button(enabled = paymentDomain != null, onClick = {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$paymentDomain/premium")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }) { Text("Попробовать бесплатно") }
            }
        }
    }
}
