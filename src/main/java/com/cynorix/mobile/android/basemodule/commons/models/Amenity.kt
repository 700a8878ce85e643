/*
 * Describes one amenity with a header, description, service code and mobile URL, all held as
 * non-null strings.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Amenity(
    @Expose
                   val header: String,
    @Expose
                   val mobileURL: String,
    @Expose
                   val serviceCode: String,
    @Expose
                   val description: String
)
