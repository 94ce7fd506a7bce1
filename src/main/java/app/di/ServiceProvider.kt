/*
 * Builds the app's dependencies on demand, picking one by the integer given at construction: Room
 * databases and their DAOs, settings and user stores, the OkHttp and Ktor clients, the Coil image
 * loader, the Media3 cache and its database, Firebase objects and the backend API classes. A
 * branch that needs another dependency first calls the matching provider on module and casts its
 * result. Those providers therefore run before this one returns, and a wrong type ends in
 * ClassCastException. get itself caches nothing between calls.
 */
package app.di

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
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import coil3.ImageLoader
import coil3.disk.DiskCache
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.util.DebugLogger
import coil3.util.Logger
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import migrations.OfflineMigrations
import modules.BackendDomainLoader
import modules.HttpClientConfig
import okhttp3.OkHttpClient
import okio.Path.Companion.toOkioPath
import ru.brilador.ruanitype.data.Room.DataBases.OfflineDataBase
import ru.brilador.ruanitype.data.Room.DataBases.UserDataBase
import ssl.SslSettings
import app.storage.SettingsStore
import app.storage.UserStore
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager_AssistedFactory

// Creates the dependency bound to [providerId].
class ServiceProvider(
    val module: AppComponent,
    val providerId: Int
) : Provider<Any> {
    @Suppress(
        "UNCHECKED_CAST"
    )
    /**
     * Chooses the branch by providerId, which is fixed at construction, so one instance always
     * yields the same kind of object; ids outside 0 to 31, such as 32, throw AssertionError
     * carrying the id.
     */
    override fun get(): Any = when (providerId) {
        // The assisted factory is given this provider instance itself.
        0 -> DownloadVideosWorkManager_AssistedFactory(this)

        1 -> {
            // The DAO comes from the database that offlineDataBaseProvider returns, so that
            // provider runs first, and its result must be an OfflineDataBase or the cast throws
            // ClassCastException.
            val base = module.offlineDataBaseProvider.get() as OfflineDataBase
            val dao = base.offlineDao()
            // Throws NullPointerException if the DAO accessor returned null, so a null never
            // reaches the class being injected; ids 19 and 21 repeat this check.
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }

        2 -> {
            // Every context-based branch obtains the application context through Hilt's
            // ApplicationContextModule.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            val builder = Room.databaseBuilder(context, OfflineDataBase::class.java, "offline_data_base")
            // The three migrations let Room upgrade an offline_data_base file written under an
            // older schema version; without a matching path Room fails when the database is
            // opened.
            builder.addMigrations(OfflineMigrations.first, OfflineMigrations.second, OfflineMigrations.third)
            builder.build()
        }

        3 -> {
            // Every API branch has this shape: the backend domain and the Ktor client, each cast
            // from a module provider, are passed to one service class; ids 10 to 17, 22, 24 to 26
            // and 29 to 31 differ only in the class.
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            AnimeService(domain, client)
        }

        4 -> {
            val settingsDataStore = module.settingsDataStoreProvider.get() as SettingsStore
            val loader = BackendDomainLoader(settingsDataStore)
            // runBlocking holds the calling thread until BackendDomainLoader, given the settings
            // store, finishes, so a slow load stalls whichever thread first asks for the domain.
            val domain = runBlocking(EmptyCoroutineContext, loader)
            Preconditions.checkNotNullFromProvides(domain)
            domain
        }

        5 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            SettingsStore(context)
        }

        6 -> {
            val client = module.okHttpClientProvider.get() as OkHttpClient
            // The OkHttp client from okHttpClientProvider is handed to HttpClientConfig, so
            // building this Ktor client runs that provider first.
            HttpClient(OkHttp, HttpClientConfig(client, 0))
        }

        7 -> {
            // TLS for this client comes from SslSettings: the socket factory of its SSL context
            // and its trust manager.
            val builder = OkHttpClient.Builder()
            val sslContext = SslSettings.sslContext
            val socketFactory = sslContext?.socketFactory
            val trustManager = SslSettings.trustManager
            // sslContext must be non-null by now; if it is null the !! throws NullPointerException
            // and no client is built.
            builder.sslSocketFactory(socketFactory!!, trustManager)
            builder.build()
        }

        8 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            UserStore(context)
        }

        9 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            val builder = ImageLoader.Builder(context)
            // On Android P and newer the platform's animated decoder is used, on older versions
            // the GIF decoder.
            builder.components {
                if (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ) {
                    add(AnimatedImageDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            // The single ENABLED policy switches on both the memory cache and the disk cache.
            val cachePolicy = CachePolicy.ENABLED
            builder.memoryCachePolicy(cachePolicy)
            // The memory cache is sized as a share of available memory that Coil works out from
            // the context.
            builder.memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
            builder.diskCachePolicy(cachePolicy)
            builder.diskCache {
                // Disk entries live in cacheDir/image_cache, which Android may clear when the
                // device runs low on storage.
                DiskCache.Builder().directory(context.cacheDir.resolve("image_cache").toOkioPath()).build()
            }
            // Coil's requests are logged at Debug level and above.
            val logger = DebugLogger(Logger.Level.Debug)
            builder.logger(logger)
            builder.build()
        }

        10 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            AuthApi(domain, client)
        }

        11 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            CommentsApi(domain, client)
        }

        12 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            EpisodesService(domain, client)
        }

        13 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            FoldersService(domain, client)
        }

        14 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            HubsService(domain, client)
        }

        15 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            KodikApi(domain, client)
        }

        16 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            MediaApi(domain, client)
        }

        17 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            NotificationsApi(domain, client)
        }

        18 -> {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
            // A fetch within 3600 seconds, one hour, of the last one is served from the values
            // already held.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
            val settings = settingsBuilder.build()
            // The settings are applied asynchronously, so this provider returns before that
            // completes.
            remoteConfig.setConfigSettingsAsync(settings)
            // getInstance returns Firebase's default shared instance, so every call reapplies
            // these settings to the same object.
            remoteConfig
        }

        19 -> {
            // Ids 19 and 21 both take their DAO from userDataBaseProvider, so each call runs that
            // provider before reading the DAO.
            val base = module.userDataBaseProvider.get() as UserDataBase
            val dao = base.userDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }

        20 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            Room.databaseBuilder(context, UserDataBase::class.java, "user_data_base").build()
        }

        21 -> {
            val base = module.userDataBaseProvider.get() as UserDataBase
            val dao = base.notificationDao()
            Preconditions.checkNotNullFromProvides(dao)
            dao
        }

        22 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            ReportsApi(domain, client)
        }

        // No setup happens here; Firebase's default messaging instance is returned as is.
        23 -> FirebaseMessaging.getInstance()

        24 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            SkipsApi(domain, client)
        }

        25 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            SubscriptionService(domain, client)
        }

        26 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            TextApi(domain, client)
        }

        27 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            // The cache index is stored through the Media3 database provider taken from
            // databaseProviderProvider.
            val databaseProvider = module.databaseProviderProvider.get() as StandaloneDatabaseProvider
            val cacheDir = context.cacheDir.resolve("media_cache")
            // NoOpCacheEvictor never removes entries, so media_cache keeps growing until content
            // is removed some other way.
            val evictor = NoOpCacheEvictor()
            // SimpleCache locks its folder, so creating a second instance over media_cache while
            // the first is still unreleased throws IllegalStateException.
            SimpleCache(cacheDir, evictor, databaseProvider)
        }

        28 -> {
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(module.applicationContextModule)
            val applicationContext = context.applicationContext
            // exoplayer_internal.db, opened with the application context so it does not hold a
            // shorter-lived context.
            StandaloneDatabaseProvider(applicationContext)
        }

        29 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            UsersService(domain, client)
        }

        30 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            VideosService(domain, client)
        }

        31 -> {
            val domain = module.actualBackendDomainProvider.get() as ActualBackendDomain
            val client = module.clientProvider.get() as HttpClient
            EventsService(domain, client)
        }

        else -> throw AssertionError(
            this.providerId
        )
    }
}
