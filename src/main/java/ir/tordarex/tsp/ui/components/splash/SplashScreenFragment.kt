/*
 * Runs the launch gate that decides whether the user may reach the home screen. startSplashRoutine
 * first checks connectivity, then plays the logo animation and, on an onStart run, waits a minimum
 * time. It then passes through an update check, a login check and a profile fetch, and stops at
 * the first step that fails. The update step suspends on a dialog until the user chooses to
 * continue. The login step hands control to AuthHandler and ends the routine, so a later onStart
 * has to run the sequence again. The retry button and both retry dialogs re-enter the same routine
 * without the delay.
 */
package ir.tordarex.tsp.ui.components.splash

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import ir.tordarex.data.local.preference.AppPreference
import ir.tordarex.data.remote.networking.AuthHandler
import ir.tordarex.data.remote.update.UpdateManager
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker
import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.FragementSplashScreenBinding
import ir.tordarex.tsp.ui.components.retrydialog.RetryTaskDialogFragment
import ir.tordarex.tsp.utils.navigateSafely
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@AndroidEntryPoint
class SplashScreenFragment : Hilt_SplashScreenFragment<FragementSplashScreenBinding>(
    FragementSplashScreenBinding::inflate
) {
    companion object {
        /**
         * Minimum time in milliseconds that the splash stays visible before the checks run,
         * applied only when the routine starts from onStart.
         */
        private const val SPLASH_MINIMUM_DELAY = 2000L
    }

    @Inject
    lateinit var appPreference: AppPreference

    @Inject
    lateinit var authHandler: AuthHandler

    @Inject
    lateinit var onlineChecker: OnlineChecker

    @Inject
    lateinit var updateManager: UpdateManager

    private val viewModel: SplashViewModel by viewModels()
    /**
     * Set on the first pause and never reset, so the login toast appears only after the fragment
     * has been paused at least once.
     */
    private var wasPausedBefore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the splash draw under the system bars; onStop clears the flag so other screens are
        // not affected.
        requireActivity().window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // Clicking on the retry button restarts the splash routine
        binding.buttonRetryOnlineChecker.setOnClickListener {
            startSplashRoutine()
        }
    }

    override fun onStart() {
        super.onStart()

        // Show version of the app
        val currentVersion = "1.3.0"
        val buildType = "demo"
        // The version label shows only for the listed build types; with "demo" it reads "1.3.0  -
        // demo".
        if (
            buildType in listOf(
                "debug",
                "demo",
                "sandbox"
            )
        ) {
            binding.versionText.text = "$currentVersion  -  $buildType"
        } else {
            binding.versionText.visibility = View.GONE
        }

        // Runs on every start, not only the first, so the checks repeat whenever the fragment
        // becomes visible again.
        startSplashRoutine(
            shouldDelay = true
        )
    }

    override fun onPause() {
        super.onPause()

        wasPausedBefore = true
    }

    override fun onStop() {
        super.onStop()

        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun startSplashRoutine(shouldDelay: Boolean = false) {
        // Check for network
        if (!onlineChecker.isOnline()) {
            // While offline, the retry layout and a snackbar replace the routine, and nothing else
            // runs until the button calls it again.
            showOfflineUi(true)
            return
        } else showOfflineUi(false)

        // This scope is cancelled when the view is destroyed, which also cancels a coroutine still
        // waiting on the update dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            startLogoAnimation()
            if (shouldDelay) delay(SPLASH_MINIMUM_DELAY)

            // Check for update
            if (!handleUpdates()) return@launch

            // Check for authorization
            if (!handleAuthorization()) return@launch

            // This is null when the flow completes without a value or its first result is not a
            // success.
            val taxpayerInquiry = viewModel.getUserProfile().firstOrNull()?.getOrNull()
            // A null profile stops navigation and offers a retry or a logout.
            if (taxpayerInquiry == null) {
                // Show a dialog to retry getting taxpayer info / Logout
                RetryTaskDialogFragment(
                    retryCallback = {
                        startSplashRoutine()
                    },
                    cancelCallback = {
                        // Log out the user and start login again.
                        appPreference.getSavedToken?.let { tokenResponse ->
                            lifecycleScope.launch {
                                // The session is ended before the stored authentication prefs are
                                // removed; with no saved token the activity finishes instead.
                                authHandler.endSession(
                                    this@SplashScreenFragment,
                                    tokenResponse
                                )
                                appPreference.removeAuthenticationPrefs()
                            }
                        } ?: requireActivity().finish()
                    },
                    message = getString(R.string.failed_to_retrieve_taxpayer_info)
                ).apply {
                    // The dialog cannot be dismissed, so the user has to pick retry or logout.
                    isCancelable = false
                }.show(
                    childFragmentManager,
                    RetryTaskDialogFragment.TAG
                )

                return@launch
            }

            //  Go to HomeFragment
            navigateToHome()
        }
    }

    private fun startLogoAnimation() {
        binding.viewAnimatedLogo.apply {
            // Guards against restarting the animation when the routine runs again from a retry.
            if (!isAnimating) playAnimation()
        }
    }

    private fun showOfflineUi(isOffline: Boolean, messageResId: Int = R.string.connection_is_not_established) {
        binding.layoutRetryOnlineChecker.visibility = if (isOffline) View.VISIBLE else View.GONE

        if (isOffline) {
            Snackbar.make(
                binding.root,
                messageResId,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    private suspend fun handleUpdates(): Boolean {
        // With no update available the routine continues at once.
        if (!updateManager.isUpdateAvailable()) return true

        val isForceUpdate = updateManager.isForceUpdate()

        // A forced update always prompts, while an optional update prompts only if the
        // suggestUpdate preference is set; otherwise the routine continues.
        if (isForceUpdate || appPreference.suggestUpdate) {
            if (isForceUpdate) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.app_version_is_too_old),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // The shown code only ever resumes this call with true, so the routine waits here
            // until the user continues or the scope is cancelled.
            return showUpdateDialogSuspended()
        } else return true
    }

    private suspend fun showUpdateDialogSuspended(): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        val updateDialog = UpdateAvailableDialog(
            updateManager = updateManager,
            appPreference = appPreference,
            continueCallback = {
                // Resume only if the caller is still waiting
                if (continuation.isActive) {
                    continuation.resume(true)
                }
            }
        ).apply {
            isCancelable = false
        }
        // The coroutine stays suspended from this call until the continueCallback fires.
        updateDialog.show(childFragmentManager, UpdateAvailableDialog.TAG)
    }

    private suspend fun handleAuthorization(): Boolean {
        // An authorized user passes straight on to the profile fetch.
        if (appPreference.isUserAuthorized()) return true

        if (wasPausedBefore) {
            Toast.makeText(
                context,
                getString(R.string.please_login_to_continue),
                Toast.LENGTH_LONG
            ).show()
        }

        try {
            authHandler.authorize(this)
        } catch (e: Exception) {
            // A failed authorization reuses the offline UI with the identity provider message, so
            // the retry button restarts the routine.
            showOfflineUi(isOffline = true, messageResId = R.string.idp_connection_failed)
        }

        // This always returns false, even after authorization starts, so the routine never
        // continues to the profile step on the same pass.
        return false
    }

    private fun navigateToHome() {
        // Go to Home Fragment
        appPreference.setFirstLaunch(false)
        // The first-launch flag is cleared before leaving, and the splash destination id is passed
        // as the expected current destination.
        findNavController().navigateSafely(
            R.id.splashScreenFragment,
            SplashScreenFragmentDirections.actionSplashScreenFragmentToHomeFragment()
        )
    }
}
