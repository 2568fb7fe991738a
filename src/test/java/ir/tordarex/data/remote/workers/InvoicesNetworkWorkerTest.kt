/*
 * Runs invoice submission end to end under Robolectric. It first calls the gateway while nothing
 * listens, then starts a local stub backend. It then builds the invoices worker the way Hilt's
 * worker factory does and runs it directly, without WorkManager scheduling it. The repository and
 * the worker share one in-memory database, which holds the queued request between the two phases.
 */
package ir.tordarex.data.remote.workers

import android.os.Looper
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import dagger.multibindings.StringKey
import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.R
import ir.tordarex.data.Result
import ir.tordarex.data.local.LocalTemporaryInvoiceDataSource
import ir.tordarex.data.local.db.Database
import ir.tordarex.data.local.db.migrations.DefaultAutoMigrationSpec
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.model.domain.TspHeaderItem
import ir.tordarex.data.model.entity.SubmitInvoiceRequestEntity
import ir.tordarex.data.remote.RemoteInvoiceDataSource
import ir.tordarex.data.remote.RemoteTemporaryInvoiceDataSource
import ir.tordarex.data.remote.networking.ApiConfig
import ir.tordarex.data.repos.InvoiceRepository
import java.net.ConnectException
import java.net.URI
import java.util.UUID
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** An invoice sent while the backend is down is queued, and the worker that HiltWorkerFactory creates sends it once it is up. */
@RunWith(RobolectricTestRunner::class)
class InvoicesNetworkWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same in-memory database is later handed to the worker factory, so the worker sees the
     * row the repository queued.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java)
        .addAutoMigrationSpec(DefaultAutoMigrationSpec()).allowMainThreadQueries().build()

    /**
     * The backend is stopped after each test so its port is free for the next one.
     */
    @After fun stop() { BackendServer.stop(); db.close() }

    @Suppress("UNCHECKED_CAST")
    @Test fun queuedWhileDownThenSentByWorker() = runBlocking {
        val pref = AppPreference(app)
        // This is the real API client built from preferences. With Authenticator.NONE, a 401 is
        // not retried.
        val api = ApiConfig.getApiService(pref, Authenticator.NONE)
        val repo = InvoiceRepository(LocalTemporaryInvoiceDataSource(db), RemoteTemporaryInvoiceDataSource(api), RemoteInvoiceDataSource(api), db)
        val header = TspHeaderItem(tins = "14001234567", inty = 1, indatim = System.currentTimeMillis(), inp = 1, ins = 1,
            tprdis = 0.0, tadis = 0.0, tvam = 0.0, tbill = 0.0)
        // No backend is running yet, so the call fails with ConnectException, and the repository
        // is expected to queue the entity.
        val sent = repo.submitGatewayRequest(SubmitInvoiceRequestEntity(pei = null, bei = emptyList(), eei = null, hei = header))
        assertTrue((sent as Result.Error).exception is ConnectException)
        val queue = db.queuedInvoiceRequestsDao().getAllQueuedSubmitInvoiceRequest()
        // Exactly one row is queued; the same flow is read again after the worker has run.
        assertEquals(1, queue.first().size)

        // The stub backend listens on the gateway URL's port, so the unchanged client now reaches
        // it.
        BackendServer.start(URI(BuildConfig.TSP_GATEWAY_URL).port)
        // Logging in and saving the token lets the worker's requests carry it.
        val token = api.authorize(BuildConfig.CLIENT_ID, BuildConfig.CLIENT_SECRET, "password",
            BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD, BuildConfig.SCOPES)
        pref.saveUserAuthenticationInfo((token as Result.Success).data)

        // The map entry the Dagger component gets from InvoicesNetworkWorker_HiltModule.
        val key = InvoicesNetworkWorker_HiltModule::class.java.methods[0].getAnnotation(StringKey::class.java)!!.value
        // The generated factory gets lambdas as providers for the repository and the database, so
        // the worker uses the test's instances.
        val provider = InvoicesNetworkWorker_AssistedFactory_Impl.create(InvoicesNetworkWorker_Factory.create({ repo }, { db }))
        // HiltWorkerFactory looks workers up in this map by the class-name key read from the
        // generated module.
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(key to provider as Provider<WorkerAssistedFactory<out ListenableWorker>>))
        // The executors here are Runnable::run, so the work runs on the calling thread. The
        // progress and foreground updaters throw, so the test fails if the worker uses either.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Runnable::run, Dispatchers.Default, WorkManagerTaskExecutor(Runnable::run), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // This resolves the worker through the map entry built above, by its class name.
        val worker = factory.createWorkerWithDefaultFallback(app, InvoicesNetworkWorker::class.java.name, params)!!

        // get blocks until startWork completes, and the worker must report success.
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        assertEquals(0, queue.first().size)
        // Idling the main looper lets the toast be shown so that ShadowToast can read it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.your_invoices_sent), ShadowToast.getTextOfLatestToast())
    }
}
