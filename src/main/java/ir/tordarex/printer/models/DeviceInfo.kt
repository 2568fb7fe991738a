/*
 * Builds a device label by joining the running device's manufacturer and model with a space.
 */
package ir.tordarex.printer.models

import android.os.Build

class DeviceInfo {
    private val manufacturer: String
        get() = Build.MANUFACTURER

    private val model: String
        get() = Build.MODEL

    override fun toString(): String {
        return "$manufacturer $model"
    }
}
