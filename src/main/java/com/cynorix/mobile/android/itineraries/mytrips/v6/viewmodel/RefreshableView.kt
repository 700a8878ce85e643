package com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel

/**
 * Lets a caller toggle a view's refreshing state without knowing its concrete type.
 */
interface RefreshableView {
    /**
     * Sets whether the view shows its refreshing state.
     */
    fun setIsRefreshing(isRefreshing: Boolean)
}
