package ir.tordarex.printer

import ir.tordarex.printer.models.DeviceInfo

/**
 * Represents the different printer providers available.
 *
 * @property deviceIds The list of device IDs associated with this printer provider.
 */
public enum class PrinterProviders(public val deviceIds: List<String>) {
    /**
     * Represents the Damvand printer provider, which supports the "XGD N5" device.
     */
    DAMVAND(listOf("XGD N5")),
    /**
     * Represents the Tosan printer provider, which supports the "Kozen P3" and "TOSAN TECHNO M500" devices.
     */
    TOSAN(listOf("Kozen P3", "TOSAN TECHNO M500")),

    /**
     * Represents the OMID printer provider, which supports the "UBX" device.
     */
    OMID(listOf("UBX")),

    /**
     * Represents the Urovo printer provider, which supports the "UBX i9100/W" and "UBX i9000S" devices.
     */
    UROVO(listOf("UBX i9100/W", "UBX i9000S"));

    public companion object {
        /**
         * Returns the printer provider associated with the provided device ID.
         *
         * @param deviceId The device ID to search for.
         * @return The printer provider associated with the provided device ID, or `null` if no provider is found.
         */
        public fun getProviderByDeviceId(deviceId: DeviceInfo): PrinterProviders? {
            // The whole string must match, ignoring case. Entries are checked in declaration order,
            // so if an ID is listed twice, the earlier provider wins. An ID without a model ("UBX")
            // then matches any other device of that manufacturer.
            for (provider in entries) {
                for (id in provider.deviceIds) {
                    if (id.equals(deviceId.toString(), ignoreCase = true)) {
                        return provider
                    }
                }
            }
            val manufacturer = deviceId.toString().substringBefore(' ')
            return entries.firstOrNull { p -> p.deviceIds.any { ' ' !in it && it.equals(manufacturer, ignoreCase = true) } }
        }
    }
}
