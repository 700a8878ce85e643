/*
 * Declares suspend functions that write recent bag search records and LiveData streams that
 * observers read them from.
 */
package baggage

import androidx.lifecycle.LiveData
import com.cynorix.mobile.android.bso.baggage.database.RecentBagSearch

/**
 * Repository layer for retrieving and updating recent bag searches.
 */
interface RecentBagSearchRepository {
    suspend fun insertSearch(recentBagSearch: RecentBagSearch)
    suspend fun updateBagWaiting(isBagWaiting: Boolean, bagId: String)
    suspend fun deleteOld()
    fun observeAllSearches(): LiveData<List<RecentBagSearch>>
    /**
     * Emits null while no record matches bagId.
     */
    fun observeBagSearch(bagId: String): LiveData<RecentBagSearch?>
    suspend fun clearAll()
}
