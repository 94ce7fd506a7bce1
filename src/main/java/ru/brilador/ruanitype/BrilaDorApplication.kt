/*
 * Sets up process-wide services when the application starts. It initializes the shared helpers,
 * activates analytics with an API key read from string resources, and initializes WorkManager with
 * the injected Hilt worker factory.
 */
package ru.brilador.ruanitype

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di.InjectingApplication
import app.shared.SharedHelpers
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import javax.inject.Inject

/**
 * [Application] class for initialization stuff.
 */
class BrilaDorApplication : InjectingApplication() {
    /**
     * This is read in onCreate only after super.onCreate(). Being lateinit, it throws if it is
     * still unset at that point.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * WorkManager is initialized by hand here. WorkManager.initialize may run only once per
     * process and throws if WorkManager was already initialized.
     */
    override fun onCreate() {
        super.onCreate()

        SharedHelpers.init(this)

        // init analytics
        val config = AppMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build()
        AppMetrica.activate(this, config)

        // init WorkManager
        Configuration.Builder().setWorkerFactory(workerFactory).build()
            .also { WorkManager.initialize(this, it) }

    }
}
