package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * A link of a trip requirement (a form to fill or a page to read), with its text and its source
 * ("government" or "vendor").
 */
@Keep
@Parcelize
data class Link(
    @Expose val linkId: String? = null,
    @Expose val text: String? = null,
    @Expose val url: String? = null,
    @Expose val source: String? = null,
) : Parcelable
