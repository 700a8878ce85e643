package com.cynorix.mobile.android.bso.baggage.database

import androidx.room.TypeConverter
import java.util.Date

/** Stores dates as epoch milliseconds, which the expiry query compares against. */
class DateConverter {

    @TypeConverter
    fun dateToTimestamp(date: Date): Long = date.time

    @TypeConverter
    fun timestampToDate(timestamp: Long): Date = Date(timestamp)
}
