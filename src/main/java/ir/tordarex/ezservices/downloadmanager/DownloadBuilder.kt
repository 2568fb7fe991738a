/*
 * Builds preconfigured system DownloadManager requests, so callers choose a download style by
 * picking a subclass instead of setting options by hand. Each subclass sets its options in its
 * init block. Each one saves into the public Downloads directory, using the URI's last path
 * segment as the file name. Because the builders are requests themselves, DownloadManagerService
 * passes them straight to DownloadManager.enqueue. It calls their callback once a poll reports
 * success.
 */
package ir.tordarex.ezservices.downloadmanager

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

/**
 * Sealed, so the four subclasses below are the only kinds of request.
 */
sealed class DownloadBuilder(
    uri: Uri
) : DownloadManager.Request(uri) {

    /**
     * Set by the caller after construction. DownloadManagerService invokes it only when the
     * download's status reaches successful, and it does so from an IO coroutine.
     */
    var callback: (() -> Unit)? = null

    // 1. Basic Download with callback
    class Simple(
        uri: Uri,
        title: String = "Downloading...",
        description: String = "Please wait"
    ) : DownloadBuilder(uri) {
        init {
            // A path "/docs/report.pdf" gives "report.pdf". A URI with no path segment falls back
            // to "file", with no extension.
            val fileName = uri.lastPathSegment ?: "file"
            // Despite its name this holds the extension, for example "pdf", which the next line
            // maps to a MIME type.
            val mimeType = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType)
            setTitle(title)
            setDescription(description)
            setNotificationVisibility(VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            // An unknown extension leaves mime null, so no MIME type is set on the request.
            mime?.let { setMimeType(it) }
        }
    }

    // 2. WiFi-only download with callback
    class WifiOnly(uri: Uri) : DownloadBuilder(uri) {
        init {
            val fileName = uri.lastPathSegment ?: "file"
            // Restricts the request to Wi-Fi only; metered and roaming are left at their request
            // defaults.
            setAllowedNetworkTypes(NETWORK_WIFI)
            setNotificationVisibility(VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
    }

    // 3. Invisible notification with callback
    class Invisible(uri: Uri) : DownloadBuilder(uri) {
        init {
            val fileName = uri.lastPathSegment ?: "file"
            // A hidden notification means the user sees no progress or completion notice.
            setNotificationVisibility(VISIBILITY_HIDDEN)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        }
    }

    // 4. Visible in Downloads UI, notifies on completion, with callback
    class OpenOnSuccess(uri: Uri) : DownloadBuilder(uri) {
        init {
            val fileName = uri.lastPathSegment ?: "file"
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            setNotificationVisibility(VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            mime?.let { setMimeType(it) }
            setVisibleInDownloadsUi(true)
        }
    }
}
