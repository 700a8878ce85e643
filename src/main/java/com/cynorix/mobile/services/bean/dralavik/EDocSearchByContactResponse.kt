package com.cynorix.mobile.services.bean.dralavik

/** The answer of a lookup by contact details: whether a matching owner was found. */
data class EDocSearchByContactResponse(
    val isSearchSuccessful: Boolean = false
)
