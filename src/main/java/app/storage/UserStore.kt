package app.storage

import android.content.Context

/**
 * Token and account values sit in their own file, apart from general settings.
 */
class UserStore(val context: Context) {
    /**
     * Indices 20 to 23 follow the settings range; four items here against five keys below.
     */
    val userFlow20: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 20)
    val userFlow21: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 21)
    val userFlow22: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 22)
    val userFlow23: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 23)

    companion object {
        val userDataStoreHolder = UserDataStoreHolder()
        val userAccessTokenKey = androidx.datastore.preferences.core.Preferences.Key<Any>("user_access_token")
        val userRefreshTokenKey = androidx.datastore.preferences.core.Preferences.Key<Any>("user_refresh_token")
        // Token dates are kept beside the tokens so freshness can be checked without a network
        // call.
        val accessTokenDateKey = androidx.datastore.preferences.core.Preferences.Key<Any>("access_token_date")
        val refreshTokenDateKey = androidx.datastore.preferences.core.Preferences.Key<Any>("refresh_token_date")
        val userAgeKey = androidx.datastore.preferences.core.Preferences.Key<Any>("user_age")
    }
}
