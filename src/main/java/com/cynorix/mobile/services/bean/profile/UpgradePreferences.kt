package com.cynorix.mobile.services.bean.profile

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * A complimentary upgrade preference of the profile for one cabin (F, P or W): whether the member
 * is eligible and opted in ("Y" or "N"), and the title and subtitle shown with its checkbox.
 */
@Parcelize
data class UpgradePreferences(
    @Expose val cabinName: String? = null,
    @Expose val eligibilityFlag: String? = null,
    @Expose var optIn: String? = null,
    @Expose val subtitle: String? = null,
    @Expose val title: String? = null
) : Parcelable
