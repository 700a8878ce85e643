package com.cynorix.mobile.android.bso.baggage.database

import androidx.lifecycle.LiveData

/** Recent bag searches kept in the local Room database. */
class RecentBagSearchRepository(
    private val adapter: RecentBagSearchDaoAdapter
) : baggage.RecentBagSearchRepository {

    override suspend fun insertSearch(recentBagSearch: RecentBagSearch) = adapter.insert(recentBagSearch)

    override suspend fun updateBagWaiting(isBagWaiting: Boolean, bagId: String) = adapter.updateBagWaiting(isBagWaiting, bagId)

    override suspend fun deleteOld() = adapter.deleteExpired()

    override fun observeAllSearches(): LiveData<List<RecentBagSearch>> = adapter.observeAll()

    override fun observeBagSearch(bagId: String): LiveData<RecentBagSearch?> = adapter.observe(bagId)

    override suspend fun clearAll() = adapter.deleteAll()
}
