/*
 * Classifies invoice status strings for display. StatusTag groups statuses into success,
 * processing, validation failure, failure and undefined tags. Its companion flattens those lists
 * into one list and works out each tag's index range, so get can resolve a status with a single
 * indexOf. The outer companion exposes the flat list and maps each status to its own label
 * resource, separately from the tags.
 */
package ir.tordarex.tsp.domain.invoice

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ir.tordarex.tsp.R

class InvoiceStatusManager {
    /**
     * Each tag carries its raw statuses, a label string and a pair of background and foreground
     * colors.
     */
    enum class StatusTag(
        val statuses: List<String>,
        val tagStringRes: Int,
        @ColorRes val backgroundColorRes: Int,
        @ColorRes val foregroundColorRes: Int
    ) {
        SUCCESS(
            listOf("InquiryIntaSuccess"),
            R.string.success,
            R.color.success_background,
            R.color.success_text
        ),
        PROCESSING(
            listOf(
                "InsertedInDb",
                "ValidationSuccess",
                "SentToIntaSuccess",
                "SentForValidation",
                "SentToInta",
                "SentInquiry",
                "InquiryIntaInProgress",
                "ReadyForSending",
                "CheckByAdmin",
                "InquiryFailed",
                "InquiryError",
                "InquiryIntaNotFound",
                "InquiryIntaTimeout",
                "SentToIntaError",
                "SentToIntaFailed",
            ),
            R.string.processing,
            R.color.processing_background,
            R.color.processing_text
        ),
        VALIDATION_FAILURE(
            listOf(
                "ValidationFailed",
                "InvoiceIncorrectFields"
            ),
            R.string.validator_failure,
            R.color.validation_failure_background,
            R.color.validation_failure_text
        ),
        FAILURE(
            listOf(
                "InquiryIntaFailed",
                "InquiryIntaNotFound"
            ),
            R.string.failure,
            R.color.failure_background,
            R.color.failure_text
        ),
        /**
         * UNDEFINED lists no statuses; get returns it for any status the other tags do not list.
         */
        UNDEFINED(listOf(), R.string.undefined, R.color.undefined_background, R.color.undefined_text);

        companion object {
            /**
             * Flattened in entry order. The ranges below depend on this order, so reordering the
             * entries or their lists changes which tag a status resolves to.
             */
            internal val statusTagList = entries.flatMap { it.statuses }
            /**
             * The sizes are 1, 15, 2, 2 and 0. The fold gives SUCCESS 0..0, PROCESSING 1..15,
             * VALIDATION_FAILURE 16..17, FAILURE 18..19 and an empty 20..19 for UNDEFINED. The
             * seed -1..-1 makes the first range start at 0, and drop(1) removes the seed.
             */
            private val statusTagSizes = entries.map { it.statuses.size }
            // Index range of each tag's statuses within statusTagList, in entry order
            private val statusTagListRanges = statusTagSizes.runningFold(-1..-1) { range, nextSize ->
                (range.last + 1)..(range.last + nextSize)
            }.drop(1)

            /**
             * Finds the status's first position, then returns the tag whose range holds it.
             * SentInquiry sits at index 6, inside 1..15, so it maps to PROCESSING. An unknown
             * status gives -1, which no range holds, so it falls to UNDEFINED. InquiryIntaNotFound
             * is found first at 12, so it resolves to PROCESSING.
             */
            fun get(status: String): StatusTag {
                val index = statusTagList.indexOf(status)
                return when {
                    index in statusTagListRanges[SUCCESS.ordinal] -> SUCCESS
                    index in statusTagListRanges[PROCESSING.ordinal] -> PROCESSING
                    index in statusTagListRanges[VALIDATION_FAILURE.ordinal] -> VALIDATION_FAILURE
                    index in statusTagListRanges[FAILURE.ordinal] -> FAILURE
                    else -> UNDEFINED
                }
            }
        }
    }

    companion object {
        /**
         * Every tagged status in entry order; a status listed under two tags appears twice.
         */
        val invoiceStatuses
            get() = StatusTag.statusTagList

        /**
         * Maps a status to its own label, separate from the tag label. NoFurtherActionIsRequired
         * gets a label here, though no tag lists it, so get returns UNDEFINED for it. Any unknown
         * status gets the undefined label.
         */
        @StringRes
        fun invoiceStatusStringRes(status: String) = when (status) {
            "InsertedInDb" -> R.string.InsertedInDb
            "ValidationSuccess" -> R.string.ValidationSuccess
            "SentToIntaSuccess" -> R.string.IntaSuccess
            "SentForValidation" -> R.string.SentForValidation
            "SentToInta" -> R.string.SentToInta
            "SentInquiry" -> R.string.SentInquiry
            "InquiryIntaInProgress" -> R.string.InquiryIntaPending
            "ReadyForSending" -> R.string.ReadyForSending
            "CheckByAdmin" -> R.string.CheckByAdmin
            "InquiryFailed" -> R.string.InquiryFailed
            "InquiryError" -> R.string.InquiryError
            "InquiryIntaNotFound" -> R.string.InquiryIntaNotFound
            "InquiryIntaTimeout" -> R.string.InquiryIntaTimeOut
            "SentToIntaError" -> R.string.IntaError
            "SentToIntaFailed" -> R.string.IntaFailed
            "InvoiceIncorrectFields" -> R.string.InvoiceIncorrectFields
            "ValidationFailed" -> R.string.ValidationFailed
            "InquiryIntaFailed" -> R.string.InquiryIntaFailed
            "InquiryIntaSuccess" -> R.string.InquiryIntaSuccess
            "NoFurtherActionIsRequired" -> R.string.NoFurtherActionIsRequired
            else -> R.string.undefined
        }
    }
}
