// Stand-in for the app's backend server (and the outside hosts it calls): one TLS MockWebServer on 127.0.0.1.
package backend

import kotlinx.serialization.json.*
import okhttp3.mockwebserver.*
import okhttp3.tls.*
import java.net.InetAddress
import java.security.cert.X509Certificate

class BackendStub private constructor(data: String) : AutoCloseable {
    val store = Store(Json.parseToJsonElement(data).jsonObject)
    private val server = MockWebServer()
    private val bind = InetAddress.getByName("127.0.0.1")
    val certificate: X509Certificate get() = held.certificate
    val port: Int get() = server.port
    /** "<loopback address>:<port>", the authority of every URL served here. */
    val host: String get() = "${bind.hostAddress}:${server.port}"
    /** "https://<host>/", the value for the app's backend domain. */
    val baseUrl: String get() = "https://$host/"
    val views = Views(store) { baseUrl }
    private val hubs = Hubs(this)
    private val routes = listOf(this::authRoutes, this::userRoutes, this::animeRoutes, this::libraryRoutes, this::socialRoutes, hubs::routes, this::outsideRoutes)

    private fun listen(): BackendStub {
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(held).build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val q = Req(request)
                return try {
                    synchronized(store) { routes.firstNotNullOfOrNull { it(q) } } ?: problem(404, "no route for ${q.method} ${q.path}", q.path)
                } catch (e: HttpError) {
                    e.response
                } catch (e: Throwable) {
                    problem(500, e.toString(), q.path)
                }
            }
        }
        server.start(bind, 0)
        return this
    }

    override fun close() = server.shutdown()

    internal fun me(q: Req): User = store.byAccess(q.bearer())?.user ?: fail(401, "valid Bearer token required", q)

    // ---- test helpers ----
    /** Runs [f] on the state under the server's lock (reports, qrLogins, eventSockets, users' uploads, fcm...). */
    fun <T> locked(f: Store.() -> T): T = synchronized(store) { store.f() }
    /** The last code app2/auth/email/send made for this e-mail. */
    fun lastEmailCode(email: String): String? = locked { emailCodes.entries.lastOrNull { it.value.equals(email, true) }?.key }
    /** Signs a user in directly; returns the access token. */
    fun accessToken(username: String): String = locked { login(byName(username)!!).access }

    companion object {
        /** One certificate for every stand-in of the run, as a server keeps its own: the app's TLS settings read the trusted store once. */
        private val held = HeldCertificate.Builder().commonName("localhost")
            .addSubjectAlternativeName("127.0.0.1").addSubjectAlternativeName("localhost").addSubjectAlternativeName("*.localhost").build()

        /** Starts a stand-in on a free port with the catalogue and users of a data file on the class path. */
        @JvmStatic @JvmOverloads
        fun start(resource: String = "/backend-data.json"): BackendStub {
            val text = BackendStub::class.java.getResourceAsStream(resource)?.use { String(it.readBytes(), Charsets.UTF_8) }
                ?: error("data file $resource is not on the class path")
            return BackendStub(text).listen()
        }
    }
}
