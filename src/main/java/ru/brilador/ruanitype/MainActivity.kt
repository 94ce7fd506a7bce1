/*
 * Hosts the Compose UI and wires Hilt into the activity by hand. A lazily created
 * ActivityComponentManager supplies the generated component and the saved-state holder. The
 * default ViewModel factory is wrapped by Hilt's activity factory, so the five ViewModelLazy
 * properties resolve through it. onCreate runs in a fixed order: Hilt setup with the framework
 * onCreate, splash screen, edge-to-edge, battery receiver, ads, a notification permission request
 * on API 33 and up, then content. onDestroy releases the holder and the receiver.
 */
package ru.brilador.ruanitype

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import com.yandex.mobile.ads.common.MobileAds
import app.di.InterstitialInitializer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import effects.OnCloseDialogsEventEffect
import main.MainContent
import receivers.BatteryReceiver
import screens.BatteryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.UserViewModel
import app.viewmodel.UserReportsViewModel
import app.viewmodel.AuthSource

class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    /**
     * This is set in setupViewModel and cleared in onDestroy. It stays null when the application
     * is not a generated component manager.
     */
    var viewModelHolder: SavedStateHandleHolder? = null
    /**
     * The receiver is kept so that onDestroy unregisters the same instance that onCreate
     * registered.
     */
    var batteryReceiver: BatteryReceiver? = null

    /**
     * Hilt's activity factory wraps the framework default, so Hilt-annotated ViewModels are built
     * by Hilt and the rest fall back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    // Hilt: binds the saved state handle holder to this activity's creation extras
    fun setupViewModel(savedInstanceState: Bundle?) {
        // This is the only call to ComponentActivity.onCreate, so onCreate must call
        // setupViewModel first.
        super.onCreate(savedInstanceState)
        // The holder is fetched only when the application itself is a generated component manager.
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().savedStateHandleHolder
            viewModelHolder = holder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before any ViewModel access, since the framework onCreate and the Hilt
        // extras are set up in it.
        setupViewModel(savedInstanceState)

        // The splash screen stays visible while the InterstitialInitializer condition holds.
        installSplashScreen().setKeepOnScreenCondition(InterstitialInitializer(this))

        // style system bars
        enableEdgeToEdge()

        // register battery changes receiver
        registerReceiver(
            BatteryReceiver(
                this,
                batteryViewModel.value
            ).also { batteryReceiver = it },
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        // tell Yandex Mobile Ads
        MobileAds.initialize(this, InterstitialInitializer(this))

        // notifications
        if (Build.VERSION.SDK_INT >= 33) {
            // The permission is requested only when it is not already granted, using request code
            // 0.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
        }

        // compose UI
        setContent {
            MainContent(this)
        }
    }

    /**
     * Each property creates its ViewModel on the first .value, from this activity's store and the
     * Hilt-wrapped factory. Later reads return the same instance.
     */
    val mainViewModel = ViewModelLazy(
        viewModelClass = MainViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    /**
     * onCreate reads .value on this property to hand the ViewModel to the battery receiver, which
     * creates the ViewModel at that moment.
     */
    val batteryViewModel = ViewModelLazy(
        viewModelClass = BatteryViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    val userViewModel = ViewModelLazy(
        viewModelClass = UserViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    val reportsViewModel = ViewModelLazy(
        viewModelClass = UserReportsViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    val authSource = ViewModelLazy(
        viewModelClass = AuthSource::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onDestroy() {
        super.onDestroy()
        viewModelHolder?.clear()
        // Unregistering happens only if a receiver was stored, so a null field is skipped.
        batteryReceiver?.let(::unregisterReceiver)
    }

    /**
     * Volatile makes the double-checked creation in getComponentManager publish the finished
     * instance to other threads.
     */
    @Volatile
    var componentManagerInstance: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    /**
     * This delegates to the lazily built manager, so the first call creates it.
     */
    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    fun getComponentManager(): ActivityComponentManager {
        // The outer check avoids taking the lock once the manager exists. The inner check stops
        // two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ActivityComponentManager(this)
                }
            }
        }
        // The value is non-null here because either check above has set it.
        return componentManagerInstance!!
    }

    init {
        // The listener is registered in init so it is in place before onCreate makes the context
        // available.
        addOnContextAvailableListener(OnCloseDialogsEventEffect(this, 1))
    }
}
