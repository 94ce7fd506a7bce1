/*
 * Wraps screenState in a ValueSupplier with argument 4 and passes it to b_2.y. It then hands that
 * result, with a LoadPagesSuspend built from the three states, to q_2.i.
 */
package app.ui.screens

import Ad.ValueSupplier
import G.C_2
import Ta.q_2
import Z.X_2
import Z.b_2
import app.api.HandleResponse.HandleUiState

suspend fun loadScreen(screenState: C_2, successData: HandleUiState.Success<*>, loadingState: X_2<*>, errorState: X_2<*>) {
    val snapshots = b_2.y(ValueSupplier(screenState, 4))
    q_2.i(snapshots, LoadPagesSuspend(successData, loadingState, errorState))
}
