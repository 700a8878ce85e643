package app.miles

/**
 * The account activity screen's lists: pending and posted activities, and whether the empty state shows instead.
 */
data class ActivityHeaderList(
    val showEmptyState: Boolean = false,
    val pendingHeader: List<ActivityItem> = emptyList(),
    val postedHeader: List<ActivityItem> = emptyList()
) {
    fun pendingActivities(): List<ActivityItem> = pendingHeader

    fun postedActivities(): List<ActivityItem> = postedHeader
}
