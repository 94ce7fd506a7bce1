/*
 * Produces the API base URL from the stored backend setting each time it is invoked.
 */
package modules

import app.backend.ActualBackendDomain
import app.storage.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the stored backend domain (actual_backend_domain; Remote Config's check_backend_domains
 * replaces it through the same key) and turns it into the base URL the API services append their
 * paths to: a bare host[:port] gets https://, and the URL always ends with "/".
 */
class BackendDomainLoader(private val settingsStore: SettingsStore) : suspend (CoroutineScope) -> ActualBackendDomain {
    override suspend fun invoke(scope: CoroutineScope): ActualBackendDomain {
        // first() takes only the current stored value; a later change needs another call.
        val stored = settingsStore.backendDomainFlow.first().trim()
        val url = if (stored.contains("://")) stored else "https://$stored"
        return ActualBackendDomain(if (url.endsWith("/")) url else "$url/")
    }
}
