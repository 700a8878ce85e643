package com.cynorix.mobile.android.bso.baggage.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentBagSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentBagSearch(recentBagSearch: RecentBagSearch)

    /** Drops searches three days old or older. */
    @Query("DELETE FROM recent_bag_search_data_table WHERE recent_bag_search_timestamp <= (strftime('%s','now', '-3 day') * 1000) ")
    suspend fun deleteExpired()

    @Query("DELETE FROM recent_bag_search_data_table")
    suspend fun deleteAll()

    @Query("UPDATE recent_bag_search_data_table SET recent_bag_search_isBagWaiting = :isBagWaiting WHERE recent_bag_search_bagtag = :bagTag")
    suspend fun updateBagWaiting(isBagWaiting: Boolean, bagTag: String)

    @Query("SELECT * FROM recent_bag_search_data_table WHERE recent_bag_search_bagtag = :bagId")
    fun getRecentBagSearch(bagId: String): LiveData<RecentBagSearch?>

    @Query("SELECT * FROM recent_bag_search_data_table")
    fun getRecentBagSearches(): LiveData<List<RecentBagSearch>>
}
