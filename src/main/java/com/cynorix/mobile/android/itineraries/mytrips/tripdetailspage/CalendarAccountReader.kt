/*
 * Reads every row of the device calendar provider and maps each row to a CalendarAccount.
 * PROJECTION fixes the column order that queryCalendarAccounts reads by index, so the two must
 * change together.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage

import android.content.Context
import android.net.Uri
import android.provider.CalendarContract

/**
 * Reads the calendar accounts available on the device.
 */
object CalendarAccountReader {
    /**
     * Indexes used below: 0 id, 1 account name, 2 display name, 3 owner, 4 account type, 5 primary
     * flag. Reordering these entries silently mislabels fields.
     */
    private val PROJECTION = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.OWNER_ACCOUNT,
        CalendarContract.Calendars.ACCOUNT_TYPE,
        CalendarContract.Calendars.IS_PRIMARY,
    )

    fun queryCalendarAccounts(context: Context): List<CalendarAccount> {
        val calendarAccounts = mutableListOf<CalendarAccount>()

        val uri: Uri = CalendarContract.Calendars.CONTENT_URI
        val selection = ""
        val selectionArgs = arrayOf<String>()
        val cursor = context.contentResolver.query(uri, PROJECTION, selection, selectionArgs, null)

        // A null cursor ends the loop at once, and the method then returns an empty list.
        while (cursor?.moveToNext() == true) {
            val calendarId = cursor.getLong(0)
            val displayName = cursor.getString(2)
            val name = cursor.getString(1)
            val owner = cursor.getString(3)
            val accountType = cursor.getString(4)
            val isPrimary = cursor.getInt(5)

            // Constructor order is id, display name, owner, type, account name. A primary flag of
            // 1 gives true, and any other value such as 0 gives false.
            val calendarAccount = CalendarAccount(calendarId, displayName, owner, accountType, name, isPrimary == 1)
            calendarAccounts.add(calendarAccount)
        }

        cursor?.close()

        return calendarAccounts
    }
}
