package com.cynorix.mobile.android.profile.model

import com.google.gson.annotations.Expose

/** Answer of manageProfile to a travel preference update. */
data class PreferenceResponse(
    @Expose val status: String? = null
)
