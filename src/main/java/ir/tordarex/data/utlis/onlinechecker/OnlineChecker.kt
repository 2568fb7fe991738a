/*
 * Reports whether the network is reachable right now and notifies a listener when connectivity
 * changes.
 */
package ir.tordarex.data.utlis.onlinechecker

interface OnlineChecker {

    fun isOnline(): Boolean

    fun setOnNetworkStateChangedListener(listener: OnlineCheckerListener)

    interface OnlineCheckerListener {

        fun networkStateChanged(isOnline: Boolean)
    }
}
