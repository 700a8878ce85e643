package com.cynorix.mobile.services.bean.dralavik

import com.google.gson.annotations.Expose

/** The answer of a lookup by contact details: whether a matching owner was found. */
data class EDocSearchByContactResponse(
    @Expose val isSearchSuccessful: Boolean = false
)
