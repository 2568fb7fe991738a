/*
 * Hosts the app's navigation activity and routes UI feedback sent from anywhere in the process to
 * it. The companion's suspend functions post SnackbarFeedback or NotifyViewCreated messages into
 * one shared, lazily created Channel. While the activity is at least STARTED it collects that
 * channel and either shows a snackbar or refreshes the toolbar title and app bar visibility.
 * Activity and permission results go to the payment service and the update manager, so an update
 * install can resume after the user answers a system prompt.
 */
package ir.tordarex.tsp.ui.components.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.remote.update.UpdateManager
import ir.tordarex.payment.PaymentService
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.ActivityMainBinding
import ir.tordarex.tsp.ui.components.MainFragmentFactoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    @Inject
    lateinit var fragmentFactory: MainFragmentFactoryProvider

    @Inject
    lateinit var paymentService: PaymentService

    @Inject
    lateinit var updateManager: UpdateManager

    /**
     * Lazy, so the fragment lookup runs on first use rather than at construction. The cast throws
     * if nav_host_fragment is missing or is not a NavHostFragment.
     */
    internal val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    internal val viewModel: MainActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.fragmentFactory = fragmentFactory
        // Locks the screen to portrait whatever the device rotation.
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        listenForUiFeedbackRequests()
        setupNavigation()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the payment service, whatever its request code. Only the
        // install-permission code is handled further below.
        paymentService.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            UpdateManager.REQUEST_INSTALL_PACKAGES -> {
                // The toast is only a hint. The update is attempted whether or not permission was
                // granted.
                if (!updateManager.hasInstallPermission())
                    Toast.makeText(this, getString(R.string.allow_to_install_updates), Toast.LENGTH_SHORT)
                        .show()
                updateManager.executeUpdateAndInstall(this)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            UpdateManager.WRITE_EXTERNAL_STORAGE_REQUEST_CODE -> {
                // Unlike the install case, the update is retried only when storage permission is
                // now held.
                if (updateManager.hasWriteStoragePermission()) {
                    updateManager.executeUpdateAndInstall(this)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default up handling when the navigation stack cannot go back.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun listenForUiFeedbackRequests() {
        val uiFeedbackFlow = uiFeedbackReceiver
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. Channel() has no buffer, so
            // senders suspend until the activity is visible again and a collector receives.
            this@MainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiFeedbackFlow.collectLatest { feedback ->
                    when (feedback) {
                        is UiFeedback.SnackbarFeedback -> {
                            // Null arguments mean the message is a plain string resource.
                            if (feedback.formatArgs == null) {
                                Snackbar.make(binding.root, feedback.messageRes, Snackbar.LENGTH_SHORT).show()
                            } else {
                                // A zero resource id means the first argument is the message itself
                                if (feedback.messageRes == 0)
                                    // For example, showSnackbar("Saved") sends (0, ["Saved"]), and
                                    // "Saved" is shown as is.
                                    Snackbar.make(binding.root, feedback.formatArgs[0].toString(), Snackbar.LENGTH_SHORT).show()
                                else {
                                    val messageForUi = getString(feedback.messageRes, *feedback.formatArgs)
                                    Snackbar.make(binding.root, messageForUi, Snackbar.LENGTH_SHORT).show()
                                }
                            }
                        }
                        is UiFeedback.NotifyViewCreated -> {
                            // A destination without a label gets an empty title, not "null".
                            val destinationTitle = (navController.currentDestination?.label ?: "").toString()
                            viewModel.updateTitle(destinationTitle)
                            supportActionBar?.title = destinationTitle
                            // The app bar is shown only when the destination declares a
                            // "showAppbar" argument that has a default value. The value itself is
                            // never read.
                            binding.appbarLayout.visibility =
                                if (
                                    navController.currentDestination?.arguments?.get("showAppbar")?.isDefaultValuePresent == true
                                ) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setupNavigation() {
        setSupportActionBar(binding.toolbar)
        setupActionBarWithNavController(navController)
        // Runs on every destination change and sets the last title stored in the view model. Until
        // the new view sends NotifyViewCreated, that is still the previous view's title.
        navController.addOnDestinationChangedListener { _, _, _ ->
            supportActionBar?.title = viewModel.titleStateFLow.value
        }
    }

    companion object {
        @Volatile
        private var uiFeedbackChannelInstance: Channel<UiFeedback>? = null
        private val uiFeedbackChannel
            get() = uiFeedbackChannelInstance ?: synchronized(this) {
                if (uiFeedbackChannelInstance == null) {
                    uiFeedbackChannelInstance = Channel()
                }
                return@synchronized uiFeedbackChannelInstance!!
            }
        private val uiFeedbackReceiver: Flow<UiFeedback>
            get() = uiFeedbackChannel.receiveAsFlow()

        sealed class UiFeedback {
            data class SnackbarFeedback(
                @StringRes val messageRes: Int,
                val formatArgs: Array<out Any>?
            ) : UiFeedback()

            data object NotifyViewCreated : UiFeedback()
        }

        /**
         * Each sender switches to the main thread before sending and stays suspended there until
         * the activity receives.
         */
        suspend fun showSnackbar(@StringRes messageRes: Int) = withContext(Dispatchers.Main) {
            uiFeedbackChannel.send(UiFeedback.SnackbarFeedback(messageRes, null))
        }

        suspend fun showSnackbar(@StringRes messageRes: Int, args: Array<out Any>) = withContext(Dispatchers.Main) {
            // Copies the arguments into a new array before sending.
            uiFeedbackChannel.send(UiFeedback.SnackbarFeedback(messageRes, arrayOf(*args)))
        }

        suspend fun showSnackbar(message: String) = withContext(Dispatchers.Main) {
            uiFeedbackChannel.send(UiFeedback.SnackbarFeedback(0, Array(1) { message }))
        }

        /**
         * Sends NotifyViewCreated, which the activity collects to refresh the title and app bar
         * for the current destination.
         */
        suspend fun notifyViewStarted() = withContext(Dispatchers.Main) {
            uiFeedbackChannel.send(UiFeedback.NotifyViewCreated)
        }
    }
}
