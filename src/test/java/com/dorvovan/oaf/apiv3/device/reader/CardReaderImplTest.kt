/*
 * Checks under Robolectric that opening the RF slot with Felica support enabled still powers on
 * type A and type B, by matching the mask in the reader's log.
 */
package com.dorvovan.oaf.apiv3.device.reader

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CardReaderImplTest {
    @Test
    fun felicaSupportStillPollsTypeAAndB() {
        val reader = CardReaderImpl(RuntimeEnvironment.getApplication())
        // Enabled before open, whose log line the test reads.
        reader.setSupportFelica(true)
        reader.open(CardSlotTypeEnum.RF)
        // power-on mask 1 | 2 | 4: type A, type B and Felica
        assertTrue(ShadowLog.getLogsForTag("dorvovan").any { it.msg == "rfPowerOnCardType type:7" })
    }
}
