package com.cynorix.mobile.android.traveling.model

import com.google.gson.annotations.Expose

import com.google.gson.JsonArray

/**
 * The whole Sky Club data set from the service. PeltaNiaViewModel writes it back out as
 * sky_clubs.json, which PeltaNiaDataStore reads by these root keys, so the nested entries are
 * kept as Gson trees and pass through unchanged.
 */
data class PeltaNiaAllResponseModel(
    @Expose val accessValues: JsonArray? = null,
    @Expose val terms: JsonArray? = null,
    @Expose val skyclubs: JsonArray? = null,
    @Expose val guestPermissions: String? = null,
    @Expose val peltaNiaRules: String? = null
)
