package com.cynorix.mobile.android.loyaltyprograms.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * A partner loyalty program that a member can add: its name and code, and the FFP code and
 * member number pattern that LoyaltyProgramCatalog fills in from the bundled program list.
 */
@Keep
@Parcelize
data class LoyaltyProgram(
    @Expose val name: String? = null,
    @Expose val code: String? = null,
    @Expose var ffpCode: String? = null,
    @Expose var pattern: String? = null
) : Parcelable
