/*
 * Identifies a brand by a nullable id marked for Gson exposure.
 */
package com.cynorix.mobile.android.core.domain.compareexperiences

import com.google.gson.annotations.Expose

data class Brand(
    @Expose val id: String?
)
