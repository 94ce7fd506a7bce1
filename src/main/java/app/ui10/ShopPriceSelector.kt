/*
 * Shows a one-line cost message built from the price and the balance, above the showcase type
 * selector. Selection changes go straight to the caller.
 */
package app.ui10

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util3.ShowcaseTypeSelector

/**
 * The price of a new showcase against the user's coins, and the showcase type to buy.
 */
@Composable
fun ShopPriceSelector(
    modifier: Modifier,
    price: String,
    balance: Int,
    selectedType: String,
    onChangeSelectedType: (String) -> Unit,
) {
    val resolvedModifier = Modifier
    val padded = resolvedModifier.padding(start = 16.dp)
    Column(padded, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The price is inserted as given and the balance through Int's toString, with no
        // formatting applied to either.
        Text(
            "\u0421\u043e\u0437\u0434\u0430\u043d\u0438\u0435 \u0432\u0438\u0442\u0440\u0438\u043d\u044b \u0441\u0442\u043e\u0438\u0442 " +
                    price + " AC. \u0423 \u0432\u0430\u0441: " + balance + " AC.",
            color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Normal,
        )
        // null is passed as the selector's first argument. selectedType and the callback are
        // forwarded unchanged, so this composable holds no selection state.
        ShowcaseTypeSelector(null, selectedType, onChangeSelectedType)
    }
}
