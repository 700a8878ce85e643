package com.cynorix.mobile.android.bso.baggage.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One stored bag lookup: who searched, by bag tag or by file reference, the tag or reference
 * itself, when, and whether the customer said they are still waiting for the bag. An id of 0 asks
 * for a new row.
 */
@Entity(tableName = "recent_bag_search_data_table")
data class RecentBagSearch(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "recent_bag_search_lastname")
    val lastName: String,
    @ColumnInfo(name = "search_by_tag_number")
    val searchByTagNumber: Boolean,
    @ColumnInfo(name = "recent_bag_search_bagtag")
    val bagTag: String,
    @ColumnInfo(name = "recent_bag_search_timestamp")
    val timestamp: Date,
    @ColumnInfo(name = "recent_bag_search_isBagWaiting")
    val isBagWaiting: Boolean
)
