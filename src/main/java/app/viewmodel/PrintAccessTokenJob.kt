package app.viewmodel

import kotlinx.coroutines.flow.first

suspend fun MainViewModel.printAccessTokenJob() {
    // first() takes only the current stored value, then stops collecting.
    val accessToken = userDataStore.accessToken.first()
    // Only reports whether a token is present, never its value
    println("accessToken: ${if (accessToken.isNullOrEmpty()) accessToken else "***"}")
}
