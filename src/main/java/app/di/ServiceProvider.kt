package app.di

import B9.c_2
import I2.s_2
import android.os.Build
import app.api.AnimeService
import app.api.AuthApi
import app.api.CommentsApi
import app.api.EpisodesService
import app.api.EventsService
import app.api.FoldersService
import app.api.HubsService
import app.api.KodikApi
import app.api.MediaApi
import app.api.NotificationsApi
import app.api.ReportsApi
import app.api.SkipsApi
import app.api.SubscriptionService
import app.api.TextApi
import app.api.UsersService
import app.api.VideosService
import app.backend.ActualBackendDomain
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import migrations.OfflineMigrations
import modules.BackendDomainLoader
import modules.HttpClientConfig
import network.ApiClient
import o2.q_2
import o2.t_2
import okhttp3.OkHttpClient
import ru.brilador.ruanitype.data.Room.DataBases.OfflineDataBase
import ru.brilador.ruanitype.data.Room.DataBases.UserDataBase
import ssl.SslSettings
import app.storage.SettingsStore
import app.storage.UserStore
import kotlin.coroutines.EmptyCoroutineContext

// Creates the dependency bound to [providerId].
class ServiceProvider(
    val module: AppComponent,
    val providerId: Int
) : c_2 {
    @Suppress(
        "UNCHECKED_CAST"
    )
    /**
     * Every id 0 to 31 maps to one dependency; any other id throws AssertionError carrying the id.
     */
    override fun get(): Any = when (providerId) {
        0 -> ServiceFactory(this)

        1 -> {
            // Ids 1, 19 and 21 take their DAO from a database supplied by another provider, so the
            // database is shared.
            val base = module.offlineDataBaseProvider.get() as OfflineDataBase
            val dao = base.offlineDao()
            h.a_2.n(dao)
            dao
        }

        2 -> {
            val context = module.app.b
            h.a_2.n(context)
            val builder = E3.d_2.c(context, OfflineDataBase::class.java, "offline_data_base")
            // All three offline migrations are registered before build, so an older
            // offline_data_base schema can be upgraded.
            builder.a(OfflineMigrations.first, OfflineMigrations.second, OfflineMigrations.third)
            builder.b() as OfflineDataBase
        }

        3 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            AnimeService(domain, client)
        }

        4 -> {
            val settingsDataStore = module.settingsDataStoreProvider.get() as SettingsStore
            val loader = BackendDomainLoader(settingsDataStore, null)
            // Blocks the calling thread until the loader yields the backend domain; every API
            // service in ids 3 and 10 to 31 depends on it.
            val domain = Qa.G_2.F(EmptyCoroutineContext, loader) as ActualBackendDomain
            h.a_2.n(domain)
            domain
        }

        5 -> {
            val context = module.app.b
            h.a_2.n(context)
            SettingsStore(context)
        }

        6 -> {
            val client = module.okHttpClientProvider.get() as OkHttpClient
            // HTTP client built over the OkHttp client from id 7, so they share its SSL settings.
            x5.e_2.j(J9.a_2.a, HttpClientConfig(client, 0))
        }

        7 -> {
            val builder = OkHttpClient.Builder()
            val sslContext = SslSettings.sslContext
            val socketFactory = sslContext?.socketFactory
            val trustManager = SslSettings.trustManager
            // Throws NullPointerException if SslSettings has no SSL context, because the socket
            // factory is then null.
            builder.sslSocketFactory(socketFactory!!, trustManager)
            builder.build()
        }

        8 -> {
            val context = module.app.b
            h.a_2.n(context)
            UserStore(context)
        }

        9 -> {
            val context = module.app.b
            h.a_2.n(context)
            val builder = n6.c_2(context, 4)
            val interceptors = ArrayList<Any>()
            val mappers = ArrayList<Any>()
            val keyers = ArrayList<Any>()
            val fetchers = ArrayList<Any>()
            val decoders = ArrayList<Any>()
            // On Android P and newer the first decoder variant is used, on older versions the
            // fallback one.
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ) {
                decoders.add(l4.c_2(r4.a_2(), 0))
            } else {
                decoders.add(l4.c_2(r4.g_2(), 0))
            }
            builder.e = l4.d_2(
                C0.c_2.O(interceptors),
                C0.c_2.O(mappers),
                C0.c_2.O(keyers),
                C0.c_2.O(fetchers),
                C0.c_2.O(decoders)
            )
            val cachePolicy = B4.b_2.ENABLED
            // The two masks differ, so each copy of builder.b changes a different field before the
            // cache settings that follow it.
            builder.b = B4.e_2.a(builder.b as B4.e_2, null, 16367)
            builder.c = app.ui.screens.T0_2.N(Dd.a_2(context, 4))
            builder.b = B4.e_2.a(builder.b as B4.e_2, null, 16351)
            builder.d = app.ui.screens.T0_2.N(Dd.a_2(context, 5))
            Y6.c_2.d
            val level = E4.h_2.Debug
            val logger = Y6.c_2(8, false)
            // Logger level is set to Debug before being attached to the builder.
            logger.c = level
            builder.f = logger
            builder.c()
        }

        10 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            AuthApi(domain, client)
        }

        11 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            CommentsApi(domain, client)
        }

        12 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            EpisodesService(domain, client)
        }

        13 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            FoldersService(domain, client)
        }

        14 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            HubsService(domain, client)
        }

        15 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            KodikApi(domain, client)
        }

        16 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            MediaApi(domain, client)
        }

        17 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            NotificationsApi(domain, client)
        }

        18 -> {
            val remoteConfig = (R5.g_2.d().b(Z6.k_2::class.java) as Z6.k_2).b("firebase")
            val settingsBuilder = s_2(1)
            // The interval is a constant 3600 seconds, so this check never throws; it keeps the
            // same rule as the settings builder.
            if (3600L < 0L) {
                val message = A.i.j(
                    "Minimum interval between fetches has to be a non-negative number. ",
                    " is an invalid argument",
                    3600L
                )
                throw IllegalArgumentException(message)
            }
            settingsBuilder.b = 3600L
            val settings = s_2()
            settings.a = settingsBuilder.a
            settings.b = settingsBuilder.b
            val task = J6.i(2, remoteConfig, settings)
            // The config task is submitted on remoteConfig.b, so this provider returns before it
            // completes.
            Tasks.call(remoteConfig.b, task)
            remoteConfig
        }

        19 -> {
            val base = module.userDataBaseProvider.get() as UserDataBase
            val dao = base.userDao()
            h.a_2.n(dao)
            dao
        }

        20 -> {
            val context = module.app.b
            h.a_2.n(context)
            // The user database is built without migrations, unlike the offline one.
            E3.d_2.c(context, UserDataBase::class.java, "user_data_base").b() as UserDataBase
        }

        21 -> {
            val base = module.userDataBaseProvider.get() as UserDataBase
            val dao = base.favoriteDao()
            h.a_2.n(dao)
            dao
        }

        22 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            ReportsApi(domain, client)
        }

        23 -> FirebaseMessaging.getInstance()

        24 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            SkipsApi(domain, client)
        }

        25 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            SubscriptionService(domain, client)
        }

        26 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            TextApi(domain, client)
        }

        27 -> {
            val context = app.ui.screens.G_2.a0(module.app.b)
            h.a_2.n(context)
            val databaseProvider = module.databaseProviderProvider.get() as m2.a_2
            // Accessing t_2.k ensures class setup before the cache is constructed in cacheDir.
            t_2.k
            val cacheDir = context.cacheDir
            val evictor = q_2()
            t_2(cacheDir, evictor, databaseProvider)
        }

        28 -> {
            val context = app.ui.screens.G_2.a0(module.app.b)
            h.a_2.n(context)
            val applicationContext = context.applicationContext
            // Database version 1 under exoplayer_internal.db, opened with the application context
            // so it does not hold a shorter-lived context.
            m2.a_2(applicationContext, "exoplayer_internal.db", null, 1)
        }

        29 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            UsersService(domain, client)
        }

        30 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            VideosService(domain, client)
        }

        31 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as ApiClient
            EventsService(domain, client)
        }

        else -> throw AssertionError(
            this.providerId
        )
    }
}
