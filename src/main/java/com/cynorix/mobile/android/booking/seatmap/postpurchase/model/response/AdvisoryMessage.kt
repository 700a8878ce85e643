package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Set when only part of the seat purchase went through. */
@Keep
data class AdvisoryMessage(@Expose val errorMessage: String?)
