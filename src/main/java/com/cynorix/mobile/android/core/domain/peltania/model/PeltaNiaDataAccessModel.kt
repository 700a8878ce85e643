package com.cynorix.mobile.android.core.domain.peltania.model

/**
 * What the club results screen shows: the clubs and the time they were last fetched.
 */
data class PeltaNiaDataAccessModel(
    var peltaNiaList: List<PeltaNia>,
    var lastUpdatedDateTime: String,
)
