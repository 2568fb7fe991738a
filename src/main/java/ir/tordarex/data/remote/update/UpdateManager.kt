/*
 * Fetches the app's update information once from a data source, caches it, and answers version
 * questions by comparing the build's own versionCode and versionName with the cached response.
 * When an update is started from an Activity, it first makes sure the unknown-sources install
 * permission is granted and, below Android Q, the external storage write permission. Only when
 * both are held does it start a background coroutine. That coroutine enqueues the APK with the
 * system DownloadManager, then polls the download once a second until it ends and, on success,
 * launches the package installer through a FileProvider URI. The mIsDownloading flag is shared by
 * the enqueue step, the polling loop and the entry point, so a call made while a download is
 * tracked does nothing.
 */
package ir.tordarex.data.remote.update

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import ir.tordarex.data.R
import ir.tordarex.data.UpdateManagerDataSource
import ir.tordarex.data.model.domain.Download
import ir.tordarex.data.model.domain.Metadata
import ir.tordarex.data.model.domain.Update
import ir.tordarex.data.model.domain.UpdateResponse
import ir.tordarex.constants.BuildConfig
import ir.tordarex.data.model.mappers.toDomain
import ir.tordarex.tsp.constants.AnalyticsConstants
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * versionName and versionCode are the values every check below compares against the server
 * response.
 */
class UpdateManager @Inject constructor(
    private val dataSource: UpdateManagerDataSource,
    private val context: Context,
    private val versionName: String,
    private val versionCode: Int
) {
    // Cached object
    @Volatile // Mark it volatile to ensure visibility across threads
    private var mCachedUpdateResponse: UpdateResponse? = null

    /**
     * Set true just before a download is enqueued, and cleared by the polling loop when the
     * download fails, succeeds, or its row or status column disappears; clearing it is also what
     * ends that loop.
     */
    private var mIsDownloading = false

    /**
     * Resolved once at construction and used as the download notification's title and description.
     */
    private val mDownloadUpdateName = context.getString(R.string.update)
    private val mDownloadUpdateDescription = context.getString(R.string.downloading_latest_version)


    /**
     * True when the running code is below the server's minimum supported code, e.g. 40 < 42 gives
     * true; false when no response could be fetched.
     */
    suspend fun isForceUpdate(): Boolean =
        retrieveUpdateResponse()?.let {
            versionCode < it.update.minSupportedVersionCode
        } ?: false

    /**
     * Uses latestVersionCode rather than the minimum, so a build at 42 with minimum 40 and latest
     * 45 is updatable but not forced.
     */
    suspend fun isUpdateAvailable(): Boolean =
        retrieveUpdateResponse()?.let {
            versionCode < it.update.latestVersionCode
        } ?: false

    /**
     * Exact string equality on the name; a missing response yields false.
     */
    suspend fun isSameVersionName(): Boolean = retrieveUpdateResponse()?.let {
        versionName == it.update.latestVersionName
    } ?: false

    suspend fun getUpdate(): Update? =
        retrieveUpdateResponse()?.update

    suspend fun getDownload(): Download? =
        retrieveUpdateResponse()?.download

    suspend fun getMetadata(): Metadata? =
        retrieveUpdateResponse()?.metadata

    /**
     * The fast path reads the volatile field without locking. The fetch runs outside the lock
     * because a suspension point cannot sit inside a synchronized block. Two callers may both
     * fetch, but only the first stored result is kept. A failed fetch leaves the cache null, so
     * the next call tries again.
     */
    private suspend fun retrieveUpdateResponse(): UpdateResponse? {
        if (mCachedUpdateResponse != null) {
            return mCachedUpdateResponse
        }
        val updateResponse = with(dataSource) {
            getUpdateInfo(getCurrentPlatform())
        }
        synchronized(this) {
            if (mCachedUpdateResponse == null) {
                mCachedUpdateResponse = updateResponse.getOrNull()?.toDomain()
            }
        }
        return mCachedUpdateResponse
    }

    private fun getCurrentPlatform() =
        AnalyticsConstants.PLATFORM

    /**
     * Returns the DownloadManager id of the enqueued request, or -1 when there is no response, no
     * download entry, no URL, or a non-https absolute URL; e.g. "/files/app.apk" is prefixed with
     * the portal URL and accepted.
     */
    private suspend fun downloadUpdate() = retrieveUpdateResponse()?.download?.let {
        var updateLink = it.url ?: return -1L
        // Relative links are resolved against the panel host; other links must use https
        if (updateLink.startsWith("/")) {
            updateLink = BuildConfig.TSP_PORTAL_URL + updateLink
        } else if (!"https".equals(updateLink.toUri().scheme, ignoreCase = true)) {
            Log.e(TAG, "Update link does not use https.")
            return -1L
        }
        val updateUri = updateLink.toUri()
        val request = DownloadManager.Request(updateUri).apply {
            setTitle(mDownloadUpdateName)
            setDescription(mDownloadUpdateDescription)
            // Fixed file name in the public Downloads directory; below Android Q writing there
            // needs the storage permission checked in executeUpdateAndInstall.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "mmstsp-latest-update.apk"
            )
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Set before enqueue so the polling loop in installApk, which runs next on the same
        // coroutine, actually starts.
        mIsDownloading = true
        downloadManager.enqueue(request)
    } ?: -1L

    /**
     * Blocks its thread, querying the download's row every second; paused, pending and running
     * states only log and keep the loop going.
     */
    private fun installApk(downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Loop for checking the download status
        while (mIsDownloading) {
            // Define a query to check the progress of the download
            val query = DownloadManager.Query().setFilterById(downloadId)
            val cursor = downloadManager.query(query)

            // Move to the first row of the result
            if (cursor.moveToFirst()) {
                val statusColumnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                // A missing status column ends polling instead of looping forever.
                if (statusColumnIndex >= 0) {
                    when (cursor.getInt(statusColumnIndex)) {
                        DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_PENDING -> {
                            // Either pause or pending state.
                            Log.e(TAG, "Download paused or pending.")
                        }

                        DownloadManager.STATUS_RUNNING -> {
                            // Downloading
                            Log.e(TAG, "Downloading...")
                        }

                        DownloadManager.STATUS_FAILED -> {
                            // Download failed
                            mIsDownloading = false
                            Log.e(TAG, "Download failed.")
                        }

                        DownloadManager.STATUS_SUCCESSFUL -> {
                            // Download completed
                            mIsDownloading = false

                            val localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                            if (localUriIndex >= 0) {
                                // The local URI is a file URI; its path becomes a File so
                                // FileProvider can issue a content URI under the package's
                                // ".provider" authority for the installer.
                                val fileUri = cursor.getString(localUriIndex).toUri()

                                // Create a URI for the APK using FileProvider
                                val apkFile = File(fileUri.path!!)
                                val apkUri: Uri =
                                    FileProvider.getUriForFile(
                                        context,
                                        context.packageName + ".provider", apkFile
                                    )

                                // Create an intent to install the APK
                                val installIntent = Intent(Intent.ACTION_VIEW).apply {
                                    setDataAndType(
                                        apkUri,
                                        "application/vnd.android.package-archive"
                                    )
                                    // READ_URI_PERMISSION lets the installer open the content URI;
                                    // NEW_TASK is needed because the injected context need not be
                                    // an Activity.
                                    flags =
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                // Start the installation
                                context.startActivity(installIntent)
                            } else {
                                Log.e(TAG, "COLUMN_LOCAL_URI not found in the cursor")
                            }
                        }
                    }
                } else {
                    mIsDownloading = false
                }
            } else {
                // The download row no longer exists (cancelled or removed)
                mIsDownloading = false
            }
            // Closed on every pass, so each poll's cursor is released before sleeping.
            cursor.close()

            // Add a delay before the next iteration
            try {
                // An interruption is only logged, so polling continues until mIsDownloading turns
                // false.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    // Method to request permission for installing unknown apps
    private fun requestInstallPermission(activity: Activity) {
        // Before Android O there is no per-app install setting, so nothing is requested; the
        // outcome comes back to the Activity under REQUEST_INSTALL_PACKAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                data = Uri.parse("package:${activity.packageName}")
            }
            activity.startActivityForResult(intent, REQUEST_INSTALL_PACKAGES)
        }
    }

    // Method to request permission for writing external storage
    private fun requestWriteStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            WRITE_EXTERNAL_STORAGE_REQUEST_CODE
        )
    }

    // Method to check if the permission to install apps is granted
    fun hasInstallPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Reflects whether the user has allowed this app to install packages.
            context.packageManager.canRequestPackageInstalls()
        } else {
            true // Permission is granted by default on earlier versions
        }

    // Method to check if the permission to write external storage is granted
    fun hasWriteStoragePermission(): Boolean = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Each call handles at most one missing permission and returns without downloading, so the
     * caller must call again after the user responds. For example, on Android 9 lacking both, the
     * first call asks for install permission, the second for storage, and the third starts the
     * download.
     */
    fun executeUpdateAndInstall(activity: Activity) {
        if (!hasInstallPermission()) {
            requestInstallPermission(activity)
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasWriteStoragePermission()) {
            requestWriteStoragePermission(activity)
        } else {
            if (!mIsDownloading) {
                // Download in the background, then wait for it to finish and install
                CoroutineScope(Dispatchers.IO).launch {
                    val downloadId: Long = downloadUpdate()
                    installApk(downloadId)
                }
            }
        }
    }

    companion object {
        /**
         * Request codes the calling Activity can match in its result callbacks.
         */
        const val REQUEST_INSTALL_PACKAGES = 1002003
        const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 2003004
        const val TAG = "UpdateManager"
    }
}
