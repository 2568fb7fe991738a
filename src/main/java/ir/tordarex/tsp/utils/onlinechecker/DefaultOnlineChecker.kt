/*
 * Reports whether the device has internet through ConnectivityManager, and forwards changes of the
 * default network to one listener at a time.
 */
package ir.tordarex.tsp.utils.onlinechecker

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import ir.tordarex.data.utlis.onlinechecker.OnlineChecker

class DefaultOnlineChecker(application: Application) : OnlineChecker {

    private val connectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var callback: ConnectivityManager.NetworkCallback? = null

    override fun isOnline(): Boolean {
        // A null active network or missing capabilities both return false.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        // Only NET_CAPABILITY_INTERNET is checked, so a network that declares internet counts as
        // online.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    override fun setOnNetworkStateChangedListener(listener: OnlineChecker.OnlineCheckerListener) {
        // Unregistering the previous callback keeps a single registration, so each call replaces
        // the earlier listener.
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.networkStateChanged(true)
            // On loss the state is checked again rather than reported as false, so the listener
            // gets true if another active network still has internet.
            override fun onLost(network: Network) = listener.networkStateChanged(isOnline())
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }
    }
}
