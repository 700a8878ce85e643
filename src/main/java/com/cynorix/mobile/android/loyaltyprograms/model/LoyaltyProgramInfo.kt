package com.cynorix.mobile.android.loyaltyprograms.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * The loyalty programs offered, as the info service returns them and as the bundled list holds
 * them ("loyaltyPrograms").
 */
@Keep
@Parcelize
data class LoyaltyProgramInfo(
    @Expose val loyaltyPrograms: List<LoyaltyProgram> = emptyList()
) : Parcelable
