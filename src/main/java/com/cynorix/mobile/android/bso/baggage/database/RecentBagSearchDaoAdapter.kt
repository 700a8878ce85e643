package com.cynorix.mobile.android.bso.baggage.database

import androidx.lifecycle.LiveData

/** Hands the repository's calls to the Room DAO of recent bag searches. */
class RecentBagSearchDaoAdapter(private val dao: RecentBagSearchDao) {

    suspend fun insert(recentBagSearch: RecentBagSearch) = dao.insertRecentBagSearch(recentBagSearch)

    suspend fun updateBagWaiting(isBagWaiting: Boolean, bagTag: String) = dao.updateBagWaiting(isBagWaiting, bagTag)

    suspend fun deleteExpired() = dao.deleteExpired()

    suspend fun deleteAll() = dao.deleteAll()

    fun observe(bagId: String): LiveData<RecentBagSearch?> = dao.getRecentBagSearch(bagId)

    fun observeAll(): LiveData<List<RecentBagSearch>> = dao.getRecentBagSearches()
}
