package app.di

import B9.c_2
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
import app.database.AuthDao
import app.database.AuthUserNotificationDao
import app.datastore.PreferencesStore
import app.history.WatchHistoryStore
import app.image.ImageLoader
import app.json.JsonParser
import app.navigation.NavArgBuilder
import app.preferences.PreferencesSource
import app.storage.SettingsDataStore
import app.storage.UserOrganization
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
import app.viewmodel.EventsViewModel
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
) : c_2<Any> {
    /**
     * A single factory class serves every view model; factoryId picks the branch, so each id must
     * stay paired with the same type wherever factories are registered. Every call builds a new
     * instance and fetches each dependency from its provider again. An id outside 0..20 throws
     * AssertionError carrying that id.
     */
    override fun get(): Any = when (factoryId) {
        0 -> FoldersViewModel(
            container.subscriptionServiceProvider.get() as SubscriptionService,
            container.userOrganizationProvider.get() as UserOrganization,
        )
        1 -> UserViewModel(
            container.imageLoaderProvider.get() as ImageLoader,
            container.usersServiceProvider.get() as UsersService,
            container.userOrganizationProvider.get() as UserOrganization,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        // Needs the application context; checkNotNull throws IllegalStateException if the context
        // module holds null, before any provider below is read.
        2 -> AuthViewModel(
            checkNotNull(container.applicationContextModule.context),
            container.episodesServiceProvider.get() as EpisodesService,
            container.foldersServiceProvider.get() as FoldersService,
            container.animeServiceProvider.get() as AnimeService,
            container.subscriptionServiceProvider.get() as SubscriptionService,
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        3 -> UserReportsViewModel(
            container.reportsApiProvider.get() as ReportsApi,
            container.mediaApiProvider.get() as MediaApi,
            container.textApiProvider.get() as TextApi,
            container.watchHistoryStoreProvider.get() as WatchHistoryStore,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        // The two NavArgBuilder arguments are built differently: one takes the auth DAO through
        // its constructor, the other is built empty and then given the notification DAO, so
        // swapping them changes which DAO each view model dependency sees.
        4 -> MainViewModel(
            checkNotNull(container.applicationContextModule.context),
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
            container.userOrganizationProvider.get() as UserOrganization,
            NavArgBuilder(repositoryModule.component.authDaoProvider.get() as AuthDao),
            (repositoryModule.component.authUserNotificationDaoProvider.get() as AuthUserNotificationDao).let { dao ->
                NavArgBuilder().apply { authUserNotificationDao = dao }
            },
            container.usersServiceProvider.get() as UsersService,
            container.reportsApiProvider.get() as ReportsApi,
            container.notificationsApiProvider.get() as NotificationsApi,
            container.imageLoaderProvider.get() as ImageLoader,
            container.firebaseMessagingProvider.get() as FirebaseMessaging,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        // The context is read last here, so a null context fails only after the three providers
        // above have already been asked for instances.
        5 -> AuthRepository(
            container.userOrganizationProvider.get() as UserOrganization,
            container.authApiProvider.get() as AuthApi,
            container.usersServiceProvider.get() as UsersService,
            checkNotNull(container.applicationContextModule.context),
        )
        // The auth DAO comes from the repository module's component, not from container, so both
        // components must be wired before this id is used.
        6 -> EditPageViewModel(
            container.videosServiceProvider.get() as VideosService,
            container.usersServiceProvider.get() as UsersService,
            container.imageLoaderProvider.get() as ImageLoader,
            NavArgBuilder(repositoryModule.component.authDaoProvider.get() as AuthDao),
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        7 -> DownloadViewModel(
            container.usersServiceProvider.get() as UsersService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        8 -> PlayerViewModel(
            container.kodikApiProvider.get() as KodikApi,
            container.episodesServiceProvider.get() as EpisodesService,
            container.animeServiceProvider.get() as AnimeService,
            container.watchHistoryStoreProvider.get() as WatchHistoryStore,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        9 -> LibraryViewModel(
            container.subscriptionServiceProvider.get() as SubscriptionService,
            container.animeServiceProvider.get() as AnimeService,
            container.episodesServiceProvider.get() as EpisodesService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.userOrganizationProvider.get() as UserOrganization,
        )
        // Takes the shared OkHttpClient from the component rather than building one.
        10 -> AnimeDetailsViewModel(
            checkNotNull(container.applicationContextModule.context),
            container.jsonParserProvider.get() as JsonParser,
            container.animeServiceProvider.get() as AnimeService,
            container.episodesServiceProvider.get() as EpisodesService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.okHttpClientProvider.get() as OkHttpClient,
        )
        11 -> PageModel(
            container.hubsServiceProvider.get() as HubsService,
            container.foldersServiceProvider.get() as FoldersService,
            container.skipsApiProvider.get() as SkipsApi,
            container.animeServiceProvider.get() as AnimeService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        12 -> EpisodesViewModel(
            container.animeServiceProvider.get() as AnimeService,
            container.episodesServiceProvider.get() as EpisodesService,
        )
        // The preferences store is wrapped in a new PreferencesSource on every call, so instances
        // are not shared between view models.
        13 -> AnimeFoldersViewModel(
            PreferencesSource(container.preferencesStoreProvider.get() as PreferencesStore),
            checkNotNull(container.applicationContextModule.context),
            container.foldersServiceProvider.get() as FoldersService,
            container.imageLoaderProvider.get() as ImageLoader,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        // Unlike CommentsViewModel2, this also needs UsersService and auth DAO access; the two ids
        // are not interchangeable.
        14 -> CommentsViewModel(
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
            container.usersServiceProvider.get() as UsersService,
            NavArgBuilder(repositoryModule.component.authDaoProvider.get() as AuthDao),
        )
        15 -> CommentsViewModel2(
            container.commentsApiProvider.get() as CommentsApi,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        16 -> PlayerViewModel2(
            container.episodesServiceProvider.get() as EpisodesService,
            container.usersServiceProvider.get() as UsersService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        17 -> AuthSource(
            checkNotNull(container.applicationContextModule.context),
            container.usersServiceProvider.get() as UsersService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        18 -> FriendsViewModel(
            container.episodesServiceProvider.get() as EpisodesService,
            container.usersServiceProvider.get() as UsersService,
            container.userOrganizationProvider.get() as UserOrganization,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
        )
        19 -> EventsViewModel(
            container.eventsServiceProvider.get() as EventsService,
            container.userOrganizationProvider.get() as UserOrganization,
        )
        20 -> UserPageViewModel(
            container.usersServiceProvider.get() as UsersService,
            container.commentsApiProvider.get() as CommentsApi,
            container.eventsServiceProvider.get() as EventsService,
            container.settingsDataStoreProvider.get() as SettingsDataStore,
            container.actualBackendDomainProvider.get() as ActualBackendDomain,
        )
        else -> throw AssertionError(factoryId)
    }
}
