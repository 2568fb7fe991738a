/*
 * Binds to an external print service found through an implicit action, then forwards image bytes
 * to it and maps its integer replies to PrintResult values. bindService resolves the action to
 * exactly one service, stores the callback and starts the bind. serviceConnection then fills
 * iPrintService and isBound and fires the stored callback. print returns FAILURE until that
 * connection arrives, so printing belongs in the onBound callback rather than straight after
 * bindService returns. Both unbindService and a disconnect clear the shared state.
 */
package ir.tordarex.printer.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import ir.tordarex.printer.PrintResult
import ir.omidpayment.fourmainactions.IServicePrint

class OmidPrintService {
    private var iPrintService: IServicePrint? = null
    private var isBound = false
    private var onBoundCallback: (() -> Unit)? = null
    private val intentService = Intent("ir.omidpayment.print")

    /**
     * If already bound, onBound runs at once. Otherwise it is kept until onServiceConnected runs
     * it once. Returns false when no single print service could be bound; onBound then never runs.
     */
    fun bindService(context: Context, onBound: (() -> Unit)? = null): Boolean {
        if (isBound) {
            onBound?.invoke()
            return true
        }

        // Overwrites any callback stored by an earlier bind that has not connected yet.
        onBoundCallback = onBound
        val explicitIntent = convertImplicitIntentToExplicitIntent(context, intentService)
        return explicitIntent?.let {
            context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        } ?: false
    }

    fun unbindService(context: Context) {
        if (isBound) {
            context.unbindService(serviceConnection)
            isBound = false
            iPrintService = null
        }
    }

    fun print(image: ByteArray): PrintResult {
        return if (isBound && iPrintService != null) {
            try {
                when (iPrintService?.print(image)) {
                    0 -> PrintResult.SUCCESS
                    -3 -> PrintResult.NO_PAPER
                    else -> PrintResult.FAILURE
                }
            } catch (e: RemoteException) {
                PrintResult.FAILURE
            }
        } else {
            PrintResult.FAILURE
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            iPrintService = IServicePrint.Stub.asInterface(service)
            isBound = true
            onBoundCallback?.invoke()
            // Cleared so a later reconnect does not run the same callback a second time.
            onBoundCallback = null
        }

        override fun onServiceDisconnected(name: ComponentName) {
            iPrintService = null
            isBound = false
        }
    }

    private fun convertImplicitIntentToExplicitIntent(context: Context, implicitIntent: Intent): Intent? {
        val packageManager = context.packageManager
        val resolveInfoList = packageManager.queryIntentServices(implicitIntent, 0)

        // Zero matches and several matches both yield null, so bindService returns false without
        // binding.
        if (resolveInfoList.size != 1) {
            return null
        }

        val serviceInfo = resolveInfoList[0]
        val explicitComponent = ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name)

        return Intent(implicitIntent).apply {
            component = explicitComponent
        }
    }
}
