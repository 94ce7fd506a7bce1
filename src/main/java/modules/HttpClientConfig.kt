/*
 * Applies one shared configuration to a Ktor client built on the OkHttp engine.
 */
package modules

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Configures the app's Ktor client: it runs on the shared [client], so both share its SSL
 * settings, and reads and writes bodies as lenient JSON through the models' serializers.
 */
class HttpClientConfig(
    private val client: OkHttpClient,
    private val kind: Int
) : (HttpClientConfig<OkHttpConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<OkHttpConfig>) {
        // preconfigured makes Ktor use this OkHttpClient instead of building its own.
        config.engine { preconfigured = client }
        config.install(ContentNegotiation) {
            json(Json {
                encodeDefaults = true
                isLenient = true
                // A null or unknown enum value for a property with a default decodes as that
                // default instead of failing.
                coerceInputValues = true
                allowSpecialFloatingPointValues = true
                // Null properties are left out of encoded bodies.
                explicitNulls = false
            })
        }
    }
}
