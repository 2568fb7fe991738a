// Stand-in for the Persian date picker library's picked date (JitPack only).
package ir.hamsaa.persiandatepicker.api

class PersianPickerDate(val timestamp: Long)
