/*
 * Checks the Application's dependency graph directly, without starting an activity. Each test
 * takes a provider from the generated AppComponent and checks the object it returns, or a round
 * trip through the databases and DataStores. app and graph are getters, so each test reads its own
 * Application. The API test is the only one that starts a BackendStub; it trusts the stub's
 * certificate and writes its host into settings before the API provider is first used.
 */
package ru.brilador.ruanitype

import androidx.datastore.preferences.core.edit
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.media3.datasource.cache.SimpleCache
import app.api.TextApi
import coil3.ImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.backend.ActualBackendDomain
import app.testing.AppScreen
import app.testing.ForgetWorkManager
import backend.BackendStub
import app.di.AppComponent
import app.offline.OfflineAnimeEntity
import app.storage.SettingsStore
import app.storage.UserStore
import entities.UserNotifications
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import offline.OfflineDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.brilador.ruanitype.workers.DownloadVideosWorkManager
import users.NotificationDao
import users.UserDao
import java.util.UUID
import java.util.concurrent.Executors

/** The Application starts under Robolectric and its graph hands out the app's singletons. */
@RunWith(RobolectricTestRunner::class)
class BrilaDorApplicationTest {
    private val app get() = RuntimeEnvironment.getApplication() as BrilaDorApplication
    private val graph get() = app.generatedComponent() as AppComponent

    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun backendDomainComesFromTheSettingsKeyAsAnHttpsBaseUrl() = runBlocking {
        SettingsStore.settingsDataStoreHolder.getDataStore(app).edit {
            it[SettingsStore.actualBackendDomainKey] = "127.0.0.1:8443"
        }

        val domain = graph.actualBackendDomainProvider.get() as ActualBackendDomain

        assertEquals("https://127.0.0.1:8443/", domain.domain)
        // Two get() calls returning the same object show that the domain and the HTTP client are
        // each one instance per graph.
        assertSame(domain, graph.actualBackendDomainProvider.get())
        assertSame(graph.clientProvider.get() as HttpClient, graph.clientProvider.get())
    }

    @Test
    fun graphBuildsTheSdkSingletons() {
        assertTrue(graph.imageLoaderProvider.get() is ImageLoader)
        assertTrue(graph.firebaseMessagingProvider.get() is FirebaseMessaging)
        // No remote values are fetched here, so the key gives FirebaseRemoteConfig's empty default
        // string.
        assertEquals("", (graph.remoteConfigProvider.get() as FirebaseRemoteConfig).getString("check_backend_domains"))
        assertSame(graph.simpleCacheProvider.get() as SimpleCache, graph.simpleCacheProvider.get())
        assertTrue(graph.userDaoProvider.get() is UserDao)
    }

    @Test
    fun apiServicesReachAnHttpsBackendNamedByTheSettingsKey() = runBlocking {
        val backend = BackendStub.start()
        AppScreen.trust(backend)
        SettingsStore.settingsDataStoreHolder.getDataStore(app).edit {
            it[SettingsStore.actualBackendDomainKey] = backend.host
        }

        // getText suspends inside runBlocking while the request goes over HTTPS to the stub.
        val text = (graph.textApiProvider.get() as TextApi).getText()

        // The stand-in answers GET i with the host it was asked for.
        assertEquals("127.0.0.1", text)
        backend.close()
    }

    @Test
    fun workerFactoryBuildsTheDownloadWorker() {
        // The parameters are built by hand: run attempt 1, generation 0, and the app's own
        // workerFactory. The progress and foreground updaters throw, so building the worker must
        // not report progress or go to the foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
            Executors.newSingleThreadExecutor(), kotlin.coroutines.EmptyCoroutineContext,
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), app.workerFactory,
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() }
        )

        // The worker is asked for by class name, and the factory must map that name to the
        // injected class.
        val worker = app.workerFactory.createWorker(app, DownloadVideosWorkManager::class.java.name, params)

        assertTrue(worker is DownloadVideosWorkManager)
        // assertSame shows the worker received the graph's single DAO, not a new one.
        assertSame(graph.offlineDaoProvider.get(), (worker as DownloadVideosWorkManager).animeDao)
    }

    @Test
    fun offlineDatabaseWritesAndReadsARow() = runBlocking {
        val dao = graph.offlineDaoProvider.get() as OfflineDao
        val row = OfflineAnimeEntity(0, 5L, "Title", "https://host/v.mp4", "p.jpg", 2, "AniDub", 40, "loading", 7L, "uuid", 1024L)

        // The stored row carries its assigned id, so upserting a copy of it updates that row
        // instead of adding a second, and single() still succeeds.
        dao.upsert(row)
        val stored = dao.getAll().first().single()
        dao.upsert(stored.copy(status = "finished", downloadPercentage = 100))

        val updated = dao.getAll().first().single()
        // Comparing with the original row, with only id, status and percentage changed, shows
        // every other column survived the round trip.
        assertEquals(row.copy(id = stored.id, status = "finished", downloadPercentage = 100), updated)
    }

    @Test
    fun userDatabaseWritesAndReadsARow() = runBlocking {
        val dao = graph.notificationDaoProvider.get() as NotificationDao

        dao.upsert(UserNotifications(1, emptyList()))

        assertEquals(UserNotifications(1, emptyList()), dao.getAll().first())
    }

    @Test
    fun storeKeysComeBackThroughTheNamedFlows() = runBlocking {
        val userStore = graph.userDataStoreProvider.get() as UserStore
        val settingsStore = graph.settingsDataStoreProvider.get() as SettingsStore

        // Saving through the store methods and reading back the named flows checks that writer and
        // reader use the same keys; playbackSpeedFlow was never written, so 1.0f is its default.
        userStore.saveAccessToken("access-1")
        settingsStore.saveString("Dark")

        assertEquals("access-1", userStore.accessToken.first())
        assertEquals("Dark", settingsStore.themeFlow.first())
        assertEquals(1.0f, settingsStore.playbackSpeedFlow.first())
    }
}
