/*
 * True only for PERSON and NON_IRANIAN_NATIONALS; CORPORATION and CIVIL_PARTNERSHIP give false.
 */
package ir.tordarex.intagrate.extension.checker

import ir.tordarex.intagrate.enums.TobType

object TobTypeCheckerExtensions {
    fun TobType.isThereTinbDilemma() =
        this in listOf(TobType.PERSON, TobType.NON_IRANIAN_NATIONALS)
}
