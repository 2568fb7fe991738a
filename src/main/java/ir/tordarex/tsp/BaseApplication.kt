/*
 * Starts the app. Hilt injects the fields, the locale is fixed before onCreate, and queued invoice
 * uploads are scheduled through a WorkManager whose workers come from HiltWorkerFactory.
 */
package ir.tordarex.tsp

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import dagger.hilt.android.HiltAndroidApp
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.workers.InvoicesNetworkWorker
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.tsp.utils.LocaleHelper
import javax.inject.Inject

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var onlineChecker: OnlineChecker

    @Inject
    lateinit var appPreference: AppPreference

    /**
     * WorkManager takes its configuration from the Application through this getter; the factory
     * finds InvoicesNetworkWorker by class name in the map its Hilt module fills, so the worker
     * gets its dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Must stay first: Hilt_BaseApplication.onCreate injects the @Inject fields, and
        // onlineChecker and workerFactory are used right below.
        super.onCreate()
        // Queued invoices go out at start, and again whenever the device comes back online.
        InvoicesNetworkWorker.enqueue(this)
        onlineChecker.setOnNetworkStateChangedListener(object : OnlineChecker.OnlineCheckerListener {
            override fun networkStateChanged(isOnline: Boolean) {
                if (isOnline) InvoicesNetworkWorker.enqueue(this@BaseApplication)
            }
        })
    }

    /**
     * Runs before onCreate and so before injection, which is why the locale wrap is a companion
     * function that uses no injected field.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(applyBaseContextConfiguration(base))
    }

    companion object {
        // Persian UI on Tehran time, whatever the device is set to.
        fun applyBaseContextConfiguration(context: Context): Context =
            LocaleHelper.onAttach(context, "fa", "IR", "Asia/Tehran")
    }
}
