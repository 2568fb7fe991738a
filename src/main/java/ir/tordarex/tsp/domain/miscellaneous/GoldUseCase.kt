package ir.tordarex.tsp.domain.miscellaneous

import ir.tordarex.data.model.entity.TspBodyItem
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.round

/**
 * Display values are rounded, while totals are built from the unrounded amounts.
 */
object GoldUseCase {

    data class GoldValues(
        val consFee: Double,
        val bros: Double,
        val spro: Double,
        val totalAfterDiscount: Double,
        val tax: Double
    )

    /**
     * Returns lower round-number totals that stay within thresholdPercentage of totalBill. A
     * non-positive threshold gives only 0.0.
     */
    fun discountBillCandidates(totalBill: Double, thresholdPercentage: Double): List<Double> {
        require(totalBill >= 0) { "Total bill must be non-negative." }
        if (thresholdPercentage <= 0) return listOf(0.0)

        val maxAllowedDiscount = totalBill * (thresholdPercentage / 100.0)
        val lowerBound = totalBill - maxAllowedDiscount

        val result = mutableListOf<Double>()
        var lastGeneratedValue: Double? = null

        /**
         * Example: 12345 at 10% gives a lower bound of 11110.5 and candidates 12340, 12300 and
         * 12000; 10000 falls below the bound and stops the loop.
         */
        for (k in 1..15) {
            val powerOf10 = 10.0.pow(k.toDouble())
            val truncatedValue = floor(totalBill / powerOf10) * powerOf10

            if (truncatedValue >= lowerBound) {
                // A repeated value means further truncation changes nothing (12000 gives only
                // 12000), so the loop stops.
                if (lastGeneratedValue == null || truncatedValue != lastGeneratedValue) {
                    result.add(truncatedValue)
                    lastGeneratedValue = truncatedValue
                } else {
                    break
                }
            } else {
                break
            }
        }

        return result
    }

    // Bill Partition Function
    fun partitionTotal(total: Double, ratios: List<Double>): List<Number> {
        val sumRatios = ratios.sum()
        var remaining = total
        val partitions = mutableListOf<Number>()

        // Every part except the last is truncated to Int, and the last takes the remainder so the
        // parts sum to total. For example, 100 over [1, 1, 1] gives 33, 33 and 34. Empty ratios
        // give [total].
        ratios.dropLast(1).forEach { ratio ->
            val part = (total * ratio / sumRatios).toInt()
            try {
                partitions.add(part)

                remaining -= part
            } catch (_: Exception) {
                partitions.add(0)
            }
        }
        partitions.add(remaining)
        return partitions
    }

    fun calculateConsfee(consfeePercent: Double, am: Double, fee: Double): Double {
        val prdis = floor((am * fee))
        return 0.01 * consfeePercent * prdis
    }

    /**
     * spro is charged on the floored product plus consfee. It is zero when the floored product is
     * zero, whatever consfee is passed.
     */
    fun calculateSpro(sproPercent: Double, am: Double, fee: Double, consfee: Double): Double {
        val prdis = floor((am * fee))
        if (prdis == 0.0) return prdis

        return 0.01 * sproPercent * (prdis + consfee)
    }

    fun calculateBros(brosPercent: Double, am: Double, fee: Double): Double {
        val prdis = floor((am * fee))
        return 0.01 * brosPercent * prdis
    }

    fun calculateGoldValues(
        amValue: Double,
        feeValue: Double,
        vraValue: Double = 0.0,
        discount: Double = 0.0,
        consFeePercent: Double? = null,
        sproPercent: Double? = null,
        brosPercent: Double? = null
    ): GoldValues {
        val spro = sproPercent ?: 0.0
        val consFee = consFeePercent ?: 0.0
        val bros = brosPercent ?: 0.0

        // Calculate consfee and round it to the nearest whole number
        val consfee = calculateConsfee(consFee, amValue, feeValue)
        val consfeeText = round(consfee)

        // Calculate bros and round it to the nearest whole number
        val brosCalc = calculateBros(bros, amValue, feeValue)
        val brosText = round(brosCalc)

        // Calculate spro and round it to the nearest whole number
        val sproCalc = calculateSpro(spro, amValue, feeValue, consfee)
        val sproText = round(sproCalc)

        // Calculate the final values using the unrounded consfee, bros and spro
        val (finalTax, finalTotal) = calculateTotalValues(
            amValue, feeValue, discount, vraValue, consfee, brosCalc, sproCalc
        )

        // Return the results as a GoldValues object
        return GoldValues(consfeeText, brosText, sproText, finalTotal, finalTax)
    }

    fun calculateTotalValues(
        amValue: Double,
        feeValue: Double,
        discount: Double,
        vra: Double,
        calculatedConsFee: Double,
        calculatedBros: Double,
        calculatedSpro: Double
    ): Pair<Double, Double> {
        // Calculate the product of amValue and feeValue
        val prdis = amValue * feeValue

        // Subtract the discount from the product
        val adis = prdis - discount

        // Add up the calculated consfee, spro, and bros
        val tcpbs = calculatedConsFee + calculatedBros + calculatedSpro

        // Sum the subtracted value and the total fees
        val total = adis + tcpbs

        // Floor the total value to the nearest integer
        val finalTotal = floor(total)

        // Calculate the tax
        val finalTax = ((9 * tcpbs) / 100.0) + prdis * vra / 100.0

        // Floor the tax value to the nearest integer
        val floorTax = floor(finalTax)

        return Pair(floorTax, finalTotal)
    }

    /**
     * Missing fields count as 0. consfee, bros and spro are taken as amounts, not percentages.
     */
    fun calculateTotalValues(bei: TspBodyItem
    ): Pair<Double, Double> = calculateTotalValues(
        bei.am?.toDouble() ?: 0.0,
        bei.fee?.toDouble() ?: 0.0,
        bei.dis?.toDouble() ?: 0.0,
        bei.vra?.toDouble() ?: 0.0,
        bei.consfee?.toDouble() ?: 0.0,
        bei.bros?.toDouble() ?: 0.0,
        bei.spro?.toDouble() ?: 0.0,
    )
}
