package utils

import java.util.Calendar
import java.util.Date

/** Whether the date falls on the device's today. */
fun Date.isToday(): Boolean {
    val day = Calendar.getInstance().apply { time = this@isToday }
    val today = Calendar.getInstance()
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}
