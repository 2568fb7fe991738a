/*
 * Declares single downloads and a serial download queue with cancel, start and stop controls.
 */
package ir.tordarex.ezservices.downloadmanager

import android.content.Context

interface DownloadManagerInterface {
    fun start(context: Context, downloadBuilder: DownloadBuilder)
    fun enqueue(context: Context, downloadBuilder: DownloadBuilder)
    fun cancelQueue(context: Context)
    fun startQueue(context: Context)
    fun stopQueue(context: Context)
}
