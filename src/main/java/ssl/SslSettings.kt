/*
 * Supplies the TLS pieces for the app's OkHttp client, both created on first access to
 * SslSettings.
 */
package ssl

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The TLS settings of the app's OkHttp client: the trust manager checks certificates against
 * the platform's trusted CAs, and sslContext is null when no TLS context can be made.
 */
object SslSettings {
    val trustManager: X509TrustManager = object : X509TrustManager {
        // A null KeyStore makes the factory load the platform's default CA store; first() throws
        // if no X509TrustManager comes back, which fails SslSettings' initialization.
        private val platform: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

        // Both checks delegate unchanged, so a rejected chain throws the platform's
        // CertificateException.
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            platform.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            platform.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
    }

    val sslContext: SSLContext? = try {
        // The wrapper is the context's only trust manager, so every handshake made through
        // sslContext goes through the checks above.
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), SecureRandom()) }
    } catch (e: Exception) {
        null
    }
}
