/*
 * Keeps the user's access and refresh tokens, their issue times and age in the userDataStore
 * DataStore. Four numbered PlaybackItems are built from that store's data flow, and the named
 * flows cast what they emit to String, Int or Long. Writes use edit, one key per call except
 * setTokenAndPutTimeOfIssue, which sets four keys together.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class UserStore(val context: Context) {
    val userFlow20: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 20)
    val userFlow21: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 21)
    val userFlow22: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 22)
    val userFlow23: PlaybackItem = PlaybackItem(userDataStoreHolder.getDataStore(context).data, 23)

    companion object {
        val userDataStoreHolder = UserDataStoreHolder()
        val userAccessTokenKey = stringPreferencesKey("user_access_token")
        val userRefreshTokenKey = stringPreferencesKey("user_refresh_token")
        val accessTokenDateKey = longPreferencesKey("access_token_date")
        val refreshTokenDateKey = longPreferencesKey("refresh_token_date")
        val userAgeKey = intPreferencesKey("user_age")
    }

    // Named flows and writes the view models use, over the numbered items of the token keys.
    val accessToken: Flow<String> = userFlow20.map { it as String }
    val refreshToken: Flow<String> = userFlow21.map { it as String }
    val ageFlow: Flow<Int> = userFlow23.map { it as Int }

    /**
     * Saving one token alone leaves both date keys as they were, so the stored issue times still
     * belong to the last setTokenAndPutTimeOfIssue call.
     */
    suspend fun saveAccessToken(token: String) {
        userDataStoreHolder.getDataStore(context).edit { it[userAccessTokenKey] = token }
    }

    suspend fun saveRefreshToken(token: String) {
        userDataStoreHolder.getDataStore(context).edit { it[userRefreshTokenKey] = token }
    }

    // Token issue times for the session view models' refresh check.
    val refreshTokenDate: Flow<Long> = userFlow22.map { it as Long }

    /**
     * Stores both tokens and the time they were issued.
     */
    suspend fun setTokenAndPutTimeOfIssue(accessToken: String, refreshToken: String) {
        // A single edit writes all four entries atomically, so readers never see new tokens paired
        // with old dates.
        userDataStoreHolder.getDataStore(context).edit {
            it[userAccessTokenKey] = accessToken
            it[userRefreshTokenKey] = refreshToken
            // Each call reads the clock separately, in milliseconds since the epoch, so the two
            // dates can differ slightly.
            it[accessTokenDateKey] = System.currentTimeMillis()
            it[refreshTokenDateKey] = System.currentTimeMillis()
        }
    }
}
