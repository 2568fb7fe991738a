/*
 * Reports a fixed business and device, retail and POS, looked up again on each read.
 */
package ir.tordarex.tsp.domain.variant

class VariantUseCase {

    companion object {
        val currentBusiness: TspBusiness?
            get() = TspBusiness.get("retail")

        val currentDevice: DeviceType?
            get() = DeviceType.get("pos")
    }
}
