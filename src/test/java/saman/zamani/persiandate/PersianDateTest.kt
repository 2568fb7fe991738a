package saman.zamani.persiandate

import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Test

class PersianDateTest {
    private fun millis(y: Int, m: Int, d: Int) = GregorianCalendar(y, m - 1, d).timeInMillis

    @Test
    fun gregorianToJalali() {
        assertEquals("1403/01/01", PersianDateFormat("Y/m/d").format(PersianDate(millis(2024, 3, 20))))
        // last day of the leap year 1403, then the first day of 1404
        assertEquals("1403/12/30 00:00", PersianDateFormat.format(PersianDate(millis(2025, 3, 20)), "Y/m/d H:i"))
        assertEquals(1404, PersianDate(millis(2025, 3, 21)).shYear)
    }

    @Test
    fun jalaliToGregorian() {
        val parsed = PersianDateFormat().parse("1402/12/29-14:30:05", "yyyy/MM/dd-HH:mm:ss")
        assertEquals(GregorianCalendar(2024, 2, 19, 14, 30, 5).timeInMillis, parsed.time)
        val date = PersianDate(millis(2024, 1, 1)).apply { shYear = 1399; shMonth = 12; shDay = 30 }
        assertEquals(millis(2021, 3, 20), date.time)
    }
}
