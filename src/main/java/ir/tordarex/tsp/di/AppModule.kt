/*
 * Dagger module that supplies app-wide services. These include the application context and an
 * ApiService built from the shared AppPreference and the Authenticator provided by NetworkModule.
 * It also builds the update chain ApiService, then RemoteUpdateManagerDataSource, then
 * UpdateManager. Every provider except provideContext is scoped as a singleton.
 */
package ir.tordarex.tsp.di

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import ir.tordarex.data.UpdateManagerDataSource
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.RemoteUpdateManagerDataSource
import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.data.remote.networking.ApiService
import ir.tordarex.data.remote.update.UpdateManager
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.ezservices.downloadmanager.DownloadManagerService
import ir.tordarex.ezservices.notification.NotificationService
import ir.tordarex.payment.PaymentService
import ir.tordarex.tsp.R
import ir.tordarex.tsp.utils.onlinechecker.DefaultOnlineChecker

import javax.inject.Singleton

import okhttp3.Authenticator

@Module
class AppModule {

    /**
     * Unscoped, but it always returns the same application-level context.
     */
    @Provides
    fun provideContext(application: Application): Context {
        return application.applicationContext
    }

    /**
     * As a singleton, the Authenticator is captured once when the first ApiService is built.
     */
    @Singleton
    @Provides
    fun provideApiService(
        appPreference: AppPreference,
        authenticator: Authenticator
    ): ApiService {
        return ApiConfig.getApiService(
            appPreference = appPreference,
            authenticator = authenticator
        )
    }

    @Singleton
    @Provides
    fun provideOnlineChecker(application: Application): OnlineChecker {
        return DefaultOnlineChecker(application)
    }

    @Provides
    @Singleton
    fun providePaymentService(): PaymentService {
        return PaymentService()
    }

    @Singleton
    @Provides
    fun provideNotificationService(): NotificationService {
        // Notifications use the launcher foreground drawable as their icon.
        return NotificationService(R.drawable.ic_launcher_foreground)
    }

    @Singleton
    @Provides
    fun providesDownloadManagerService(): DownloadManagerService {
        return DownloadManagerService()
    }

    @Singleton
    @Provides
    fun provideUpdateManagerDataSource(apiService: ApiService): UpdateManagerDataSource {
        return RemoteUpdateManagerDataSource(apiService)
    }

    @Singleton
    @Provides
    fun provideUpdateManager(
        updateManagerDataSource: UpdateManagerDataSource,
        context: Context
    ): UpdateManager {
        // The version name and code are literals, so they change only by editing this call.
        return UpdateManager(
            dataSource = updateManagerDataSource,
            context = context,
            versionName = "1.3.0",
            versionCode = 49
        )
    }

    /**
     * The one AppPreference instance is shared by ApiService and PosAuthenticator, so a token
     * saved by a refresh is read by later requests.
     */
    @Singleton
    @Provides
    fun provideAppPreference(application: Application): AppPreference = AppPreference(application)

}
