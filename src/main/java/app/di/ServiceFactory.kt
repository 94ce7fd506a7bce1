/*
 * Builds a new object on each get call, choosing the constructor by factoryId and filling every
 * parameter by reading the matching provider from the AppComponent container and casting it to the
 * expected type. Whether those dependencies are shared between view models depends on the
 * container's providers. Several branches build AppRepository directly from the user and
 * notification DAO providers, so those repository objects are new on each call. An id outside 0 to
 * 20 throws an AssertionError that carries the id.
 */
package app.di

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
import androidx.media3.datasource.cache.Cache
import app.data.repository.AppRepository
import app.storage.SettingsStore
import app.storage.UserStore
import coil3.ImageLoader
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Provider
import offline.OfflineDao
import users.NotificationDao
import users.UserDao
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthRepository
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.CommentsViewModel
import app.viewmodel.CommentsViewModel2
import app.viewmodel.DownloadViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.CodeViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.UserPageViewModel
import app.viewmodel.UserReportsViewModel
import app.viewmodel.UserViewModel
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.OkHttpClient

// Creates the view model selected by factoryId from the component's providers.
class ServiceFactory(
    val container: AppComponent,
    val repositoryModule: RepositoryModule,
    val factoryId: Int,
) : Provider<Any> {
    /**
     * Each cast turns an untyped provider result into the constructor's parameter type. If a
     * provider is bound to the wrong type, it fails here with a ClassCastException, and only when
     * that branch runs.
     */
    override fun get(): Any = when (factoryId) {
        // Arguments are evaluated left to right, so providers are queried in the order listed. A
        // provider that throws or blocks stops construction before any later provider is read.
        0 -> FoldersViewModel(
            container.foldersServiceProvider.get() as FoldersService,
            container.userDataStoreProvider.get() as UserStore,
        )
        // One of four branches (ids 1, 4, 9 and 18) that read both the user and the settings store
        // providers. Here the user store is read before the settings store.
        1 -> UserViewModel(
            container.imageLoaderProvider.get() as ImageLoader,
            container.usersServiceProvider.get() as UsersService,
            container.userDataStoreProvider.get() as UserStore,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // Needs the application context, before any provider below is read.
        2 -> AuthViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
            container.animeServiceProvider.get() as AnimeService,
            container.videosServiceProvider.get() as VideosService,
            container.episodesServiceProvider.get() as EpisodesService,
            container.foldersServiceProvider.get() as FoldersService,
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        // Only this branch and PlayerViewModel (id 8) read the remote config provider. The text
        // API and subscription service providers are read by no other branch.
        3 -> UserReportsViewModel(
            container.reportsApiProvider.get() as ReportsApi,
            container.textApiProvider.get() as TextApi,
            container.subscriptionServiceProvider.get() as SubscriptionService,
            container.remoteConfigProvider.get() as FirebaseRemoteConfig,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // The two AppRepository arguments (session and database) each take the user and
        // notification DAOs of the user database.
        4 -> MainViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
            container.userDataStoreProvider.get() as UserStore,
            AppRepository(container.userDaoProvider.get() as UserDao, container.notificationDaoProvider.get() as NotificationDao),
            AppRepository(container.userDaoProvider.get() as UserDao, container.notificationDaoProvider.get() as NotificationDao),
            container.usersServiceProvider.get() as UsersService,
            container.reportsApiProvider.get() as ReportsApi,
            container.notificationsApiProvider.get() as NotificationsApi,
            container.imageLoaderProvider.get() as ImageLoader,
            container.firebaseMessagingProvider.get() as FirebaseMessaging,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // The context is read last here, after the three providers above.
        5 -> AuthRepository(
            container.userDataStoreProvider.get() as UserStore,
            container.authApiProvider.get() as AuthApi,
            container.usersServiceProvider.get() as UsersService,
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
        )
        // Builds a single AppRepository, while MainViewModel builds two from the same DAO
        // providers. The media API provider is read only in this branch.
        6 -> EditPageViewModel(
            container.mediaApiProvider.get() as MediaApi,
            container.usersServiceProvider.get() as UsersService,
            container.imageLoaderProvider.get() as ImageLoader,
            AppRepository(container.userDaoProvider.get() as UserDao, container.notificationDaoProvider.get() as NotificationDao),
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        // Takes no DAO, cache or context, only the users service, the settings store and the
        // backend domain, so building it touches no database provider.
        7 -> DownloadViewModel(
            container.usersServiceProvider.get() as UsersService,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        // The hubs service provider is read only here. PlayerViewModel2 (id 16) is a different
        // class that needs just the anime and users services, so ids 8 and 16 cannot stand in for
        // each other.
        8 -> PlayerViewModel(
            container.hubsServiceProvider.get() as HubsService,
            container.animeServiceProvider.get() as AnimeService,
            container.episodesServiceProvider.get() as EpisodesService,
            container.remoteConfigProvider.get() as FirebaseRemoteConfig,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        // Reads the folders, episodes and anime services in that order. It then reads the settings
        // store before the user store, the reverse of the store order in UserViewModel.
        9 -> LibraryViewModel(
            container.foldersServiceProvider.get() as FoldersService,
            container.episodesServiceProvider.get() as EpisodesService,
            container.animeServiceProvider.get() as AnimeService,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.userDataStoreProvider.get() as UserStore,
        )
        // The only branch that reads the media3 cache and OkHttpClient providers. The application
        // context is resolved first, before any provider is queried.
        10 -> AnimeDetailsViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
            container.simpleCacheProvider.get() as Cache,
            container.episodesServiceProvider.get() as EpisodesService,
            container.animeServiceProvider.get() as AnimeService,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.okHttpClientProvider.get() as OkHttpClient,
        )
        // The Kodik API and skips API providers are read only by this branch. It takes the
        // settings store but not the user store.
        11 -> PageModel(
            container.kodikApiProvider.get() as KodikApi,
            container.videosServiceProvider.get() as VideosService,
            container.skipsApiProvider.get() as SkipsApi,
            container.episodesServiceProvider.get() as EpisodesService,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // With PlayerViewModel2 (id 16), one of two branches that read neither the settings store
        // nor the user store provider.
        12 -> EpisodesViewModel(
            container.episodesServiceProvider.get() as EpisodesService,
            container.animeServiceProvider.get() as AnimeService,
        )
        // The offline DAO is wrapped in a new app.repository.AnimeService on every call, so
        // instances are not shared between view models.
        13 -> AnimeFoldersViewModel(
            app.repository.AnimeService(container.offlineDaoProvider.get() as OfflineDao),
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
            container.videosServiceProvider.get() as VideosService,
            container.imageLoaderProvider.get() as ImageLoader,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // Unlike CommentsViewModel2, this also needs UsersService and the user database; the two
        // ids are not interchangeable.
        14 -> CommentsViewModel(
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
            container.usersServiceProvider.get() as UsersService,
            AppRepository(container.userDaoProvider.get() as UserDao, container.notificationDaoProvider.get() as NotificationDao),
        )
        // Its three arguments match the first three of CommentsViewModel (id 14), in the same
        // order, so switching from 14 to 15 drops the users service and the repository.
        15 -> CommentsViewModel2(
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        // Built only from two remote services, with no store, context or backend domain, so it
        // needs nothing from the local databases.
        16 -> PlayerViewModel2(
            container.animeServiceProvider.get() as AnimeService,
            container.usersServiceProvider.get() as UsersService,
        )
        // The context is resolved first and passed as the first argument, as in AuthViewModel and
        // MainViewModel; AuthRepository (id 5) instead takes it last.
        17 -> AuthSource(
            ApplicationContextModule_ProvideContextFactory.provideContext(container.applicationContextModule),
            container.usersServiceProvider.get() as UsersService,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // Takes the same four inputs as UserViewModel (id 1), in the same positions, except that
        // AnimeService replaces ImageLoader as the first argument.
        18 -> FriendsViewModel(
            container.animeServiceProvider.get() as AnimeService,
            container.usersServiceProvider.get() as UsersService,
            container.userDataStoreProvider.get() as UserStore,
            container.settingsDataStoreProvider.get() as SettingsStore,
        )
        // The events service provider is read only here and by UserPageViewModel (id 20).
        19 -> CodeViewModel(
            container.eventsServiceProvider.get() as EventsService,
            container.userDataStoreProvider.get() as UserStore,
        )
        // The highest valid id. A new view model needs its own branch before else, because any
        // unmatched id reaches the AssertionError.
        20 -> UserPageViewModel(
            container.usersServiceProvider.get() as UsersService,
            container.commentsApiProvider.get() as CommentsApi,
            container.eventsServiceProvider.get() as EventsService,
            container.settingsDataStoreProvider.get() as SettingsStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        else -> throw AssertionError(factoryId)
    }
}
