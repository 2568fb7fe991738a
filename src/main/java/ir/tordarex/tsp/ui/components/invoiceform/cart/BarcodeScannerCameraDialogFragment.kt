/*
 * Shows a camera preview in a dialog, reads one barcode from the back camera and passes its text
 * to scanFinishedCallback before closing. onCreateDialog asks for the camera permission if it is
 * missing, builds the dialog and its CodeScanner, and starts the preview. After that, onResume
 * restarts the preview and onPause releases the camera as the dialog enters and leaves the
 * foreground. The cameraIsUsable flag guards those two hooks so they never touch codeScanner
 * before onCreateDialog has assigned it. Scanner errors are logged and reported through a snackbar
 * on the main activity.
 */
package ir.tordarex.tsp.ui.components.invoiceform.cart

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Window

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.tordarex.tsp.R
import ir.tordarex.tsp.databinding.DialogBarcodeScannerCameraBinding
import ir.tordarex.tsp.ui.components.activity.MainActivity

import kotlinx.coroutines.launch

/**
 * Defaults to doing nothing, so a fragment built without arguments scans and closes without
 * reporting the result.
 */
class BarcodeScannerCameraDialogFragment(
    private val scanFinishedCallback: (String) -> Unit = {},
) : DialogFragment() {

    // Assigned in onCreateDialog, and reading it earlier throws.
    private lateinit var codeScanner: CodeScanner
    private var cameraIsUsable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored by the fragment manager, which does not keep the callback: it closes, and the
        // user opens it again from the cart's camera button.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog builder needs an Activity context, so a detached fragment fails here with an
        // exception.
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        // Runs before the scanner is built. A missing permission only launches the request and
        // does not stop the dialog from being created.
        cameraPermissionHandling()

        val dialog = MaterialAlertDialogBuilder(
            activity,
            R.style.TSP_ThemeOverlay_MaterialAlertDialog_Rectangle
        ).create()

        // Removes the title area so the scanner view fills the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val binding = DialogBarcodeScannerCameraBinding.inflate(layoutInflater)
        codeScanner = CodeScanner(requireContext(), binding.barcodeScannerView).apply {
            camera = CodeScanner.CAMERA_BACK
            formats = CodeScanner.ALL_FORMATS
            autoFocusMode = AutoFocusMode.SAFE
            // SINGLE mode stops decoding after the first result, so decodeCallback fires once per
            // preview start.
            scanMode = ScanMode.SINGLE
            isAutoFocusEnabled = true
            isFlashEnabled = false
        }

        // Passes the decoded text on and then closes the dialog, which leads through onPause to
        // releaseResources.
        codeScanner.decodeCallback = DecodeCallback {
            scanFinishedCallback(it.text)
            dialog.dismiss()
        }

        codeScanner.errorCallback = ErrorCallback {
            Log.d("camera_debug", "Camera initialization error: ${it.message}")
            // The snackbar is shown from a coroutine in the fragment's lifecycle scope, so it is
            // cancelled if the fragment is destroyed first.
            lifecycleScope.launch {
                MainActivity.showSnackbar(R.string.camera_init_failed)
            }
        }


        dialog.setView(binding.root)

        // Set before the first preview so that onResume and onPause, which follow onCreateDialog,
        // may use codeScanner.
        cameraIsUsable = true
        codeScanner.startPreview()

        return dialog
    }

    override fun onResume() {
        super.onResume()

        if (cameraIsUsable) {
            codeScanner.startPreview()
        }
    }

    override fun onPause() {

        super.onPause()

        if (cameraIsUsable) {
            // Frees the camera whenever the dialog leaves the foreground, and onResume starts the
            // preview again.
            codeScanner.releaseResources()
        }
    }

    private fun cameraPermissionHandling() {
        // The launcher is registered each time a dialog is created, and its result arrives after
        // the user answers the system prompt.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                // Permission denied: send the user to the app's system settings page
                if (!granted) {
                    startActivity(
                        Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", requireContext().packageName, null)
                        }
                    )
                }
            }

        // Asks only when the permission is not yet granted, and otherwise the launcher goes
        // unused.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
