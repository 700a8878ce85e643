package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Miles(@Expose val milesCount: Int?)
