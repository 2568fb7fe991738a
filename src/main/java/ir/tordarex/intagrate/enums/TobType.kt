/*
 * Gives four fixed categories a numeric code, a display-name string resource and a bidLength, and
 * converts between them: get turns a stored code into an entry, getCodeByString turns a localized
 * name back into a code, and getBidTitleByCode picks a localized title by code.
 */
package ir.tordarex.intagrate.enums

import android.content.Context
import ir.tordarex.intagrate.R

enum class TobType(val code: Int, val nameStringRes: Int, val bidLength: Int) {
    PERSON(1, R.string.person, 10),
    CORPORATION(2, R.string.corpration, 11),
    CIVIL_PARTNERSHIP(3, R.string.civil_partnership, 11),
    NON_IRANIAN_NATIONALS(4, R.string.non_iranian_nationals, 12);

    companion object {

        /**
         * A null or unknown code yields null rather than throwing, so callers must handle a
         * missing category.
         */
        fun get(tob: Int?): TobType? =
            when (tob) {
                PERSON.code -> PERSON
                CORPORATION.code -> CORPORATION
                CIVIL_PARTNERSHIP.code -> CIVIL_PARTNERSHIP
                NON_IRANIAN_NATIONALS.code -> NON_IRANIAN_NATIONALS
                else -> null
            }

        /**
         * Compares against strings resolved through context, so a match depends on the active
         * locale; an unmatched name gives 0, which get maps to null.
         */
        fun getCodeByString(nameString: String, context: Context): Int {
            return when {
                nameString == context.getString(PERSON.nameStringRes) -> {
                    PERSON.code
                }
                nameString == context.getString(CORPORATION.nameStringRes) -> {
                    CORPORATION.code
                }
                nameString == context.getString(CIVIL_PARTNERSHIP.nameStringRes) -> {
                    CIVIL_PARTNERSHIP.code
                }
                nameString == context.getString(NON_IRANIAN_NATIONALS.nameStringRes) -> {
                    NON_IRANIAN_NATIONALS.code
                }
                else -> 0
            }
        }

        /**
         * A null or unknown code falls back to the generic R.string.bid title.
         */
        fun getBidTitleByCode(tob: Int?, context: Context): String {
            val bidTitleRes = when(tob) {
                PERSON.code -> R.string.bid_person
                CORPORATION.code -> R.string.bid_corporation
                CIVIL_PARTNERSHIP.code -> R.string.bid_civil_partnership
                NON_IRANIAN_NATIONALS.code -> R.string.bid_non_iranian
                else -> R.string.bid
            }

            return context.getString(bidTitleRes)
        }
    }
}
