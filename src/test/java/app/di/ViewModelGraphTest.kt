/*
 * Checks that Hilt gives view models the app graph's own dependencies, both through the activity's
 * default factory and through HiltViewModelFactory as Compose uses it. GraphActivity supplies the
 * activity-level Hilt wiring by hand. The test then compares each injected field with the instance
 * that the AppComponent's providers return.
 */
package app.di

import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.storage.SettingsStore
import app.testing.ForgetWorkManager
import app.viewmodel.MainViewModel
import app.viewmodel.AuthRepository
import backend.BackendStub
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.brilador.ruanitype.BrilaDorApplication

/** The Hilt glue MainActivity uses, on an activity of its own until MainActivity is built. */
class GraphActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    /**
     * Lazy, so the component manager is built on first use, after the activity exists.
     */
    val manager by lazy { ActivityComponentManager(this) }
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    override fun generatedComponent(): Any = manager.generatedComponent()
    /**
     * ViewModelLazy looks in viewModelStore first, so repeated reads of value return one instance.
     */
    val mainViewModel = ViewModelLazy(MainViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
}

/** The activity's view model factory and hiltViewModel()'s factory reach the app graph's ServiceFactory. */
@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {
    @get:Rule
    val forgetWorkManager = ForgetWorkManager()

    @Test
    fun activityAndComposeFactoriesHandOutViewModelsWithTheGraphsDependencies() = runBlocking {
        BackendStub.start().use { stub ->
            val app = RuntimeEnvironment.getApplication() as BrilaDorApplication
            // The backend domain is written before any view model is created, because the
            // assertion below expects it to reach MainViewModel.
            SettingsStore.settingsDataStoreHolder.getDataStore(app).edit { it[SettingsStore.actualBackendDomainKey] = stub.host }
            val graph = app.generatedComponent() as AppComponent
            val activity = Robolectric.buildActivity(GraphActivity::class.java).setup().get()

            val main = activity.mainViewModel.value
            // The second read must return the instance kept in the store, not a new one.
            assertSame(main, activity.mainViewModel.value)
            // assertSame holds only if the graph returns the same instance on each get(), so these
            // checks also show that the bindings are shared.
            assertSame(graph.userDataStoreProvider.get(), main.userDataStore)
            assertSame(graph.usersServiceProvider.get(), main.usersServiceApi)
            assertEquals(stub.baseUrl, main.actualBackendDomain.domain)

            val compose = HiltViewModelFactory(activity, activity.defaultViewModelProviderFactory)
            // A separate factory over the same store resolves AuthRepository the way
            // hiltViewModel() would.
            val login = ViewModelProvider.create(activity.viewModelStore, compose, activity.defaultViewModelCreationExtras)[AuthRepository::class]
            assertSame(graph.authApiProvider.get(), login.authServiceApi)
            assertSame(graph.userDataStoreProvider.get(), login.userDataStore)
        }
    }
}
