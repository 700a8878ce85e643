package com.cynorix.mobile.services.bean.dralavik

/** The newer service's answer of a lookup by contact details; the outcome is under authenticationResponse. */
data class EDocSearchByContactResponseAWS(
    val authenticationResponse: EDocSearchByContactResponse? = null
)
