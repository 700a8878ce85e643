package com.cynorix.mobile.services.bean.dralavik

import com.google.gson.annotations.Expose

/** The newer service's answer of a lookup by contact details; the outcome is under authenticationResponse. */
data class EDocSearchByContactResponseAWS(
    @Expose val authenticationResponse: EDocSearchByContactResponse? = null
)
