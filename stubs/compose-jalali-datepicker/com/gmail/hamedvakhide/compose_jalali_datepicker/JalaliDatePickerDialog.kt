// Stand-in for the Compose Jalali date picker library (JitPack only): a dialog listing the days
// from minDate to maxDate; confirming hands the chosen day to onSelectDay.
package com.gmail.hamedvakhide.compose_jalali_datepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ir.huri.jcal.JalaliCalendar

@Composable
fun JalaliDatePickerDialog(
    openDialog: MutableState<Boolean>,
    initialDate: JalaliCalendar,
    minDate: JalaliCalendar,
    maxDate: JalaliCalendar,
    onDismiss: () -> Unit,
    onSelectDay: (JalaliCalendar) -> Unit,
    fontFamily: FontFamily = FontFamily.Default,
) {
    if (!openDialog.value) return
    val days = remember(minDate, maxDate) {
        generateSequence(minDate) { it.tomorrow }.takeWhile { it.toGregorian() <= maxDate.toGregorian() }.toList()
    }
    var selected by remember { mutableStateOf(initialDate) }
    val close = { openDialog.value = false }
    AlertDialog(
        onDismissRequest = { close(); onDismiss() },
        confirmButton = {
            TextButton(onClick = { close(); onSelectDay(selected) }) { Text("تأیید", fontFamily = fontFamily) }
        },
        dismissButton = {
            TextButton(onClick = { close(); onDismiss() }) { Text("انصراف", fontFamily = fontFamily) }
        },
        text = {
            LazyColumn {
                items(days) { day ->
                    Text(
                        "%d/%02d/%02d".format(day.year, day.month, day.day),
                        fontFamily = fontFamily,
                        fontWeight = if (day == selected) FontWeight.Bold else FontWeight.Normal,
                        modifier = Modifier.fillMaxWidth().clickable { selected = day }.padding(8.dp),
                    )
                }
            }
        },
    )
}
