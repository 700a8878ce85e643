/*
 * Models one trip requirement as a nullable-field record that Gson maps from JSON and that can be
 * passed between Android components as a Parcelable; status and uploads are var so they can be
 * updated after parsing, and equality still covers them.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.response

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Requirements(
    @Expose
    val requirementType: String?,
    @Expose
    var status: Status?,
    @Expose
    val required: Boolean?,
    @Expose
    val acceptanceWindow: TimeWindow?,
    @Expose
    val subType: String?,
    @Expose
    val country: Country?,
    @Expose
    val links: ArrayList<Link>? = ArrayList(),
    @Expose
    val digitalVerificationEligible: Boolean?,
    @Expose
    val documentId: String?,
    @Expose
    val exceptions: ArrayList<Error>? = ArrayList(),
    @Expose
    val verified: Boolean?,
    @Expose
    val returnDateRequired: Boolean?,
    @Expose
    val returnDate: String?,
    @Expose
    val returnDateDeclined: Boolean?,
    @Expose
    val travelDocuments: ArrayList<IdentityDocument>? = ArrayList(),
    @Expose
    val contactInformation: ArrayList<ContactInformation>? = ArrayList(),
    @Expose
    val emergencyContact: ArrayList<PhoneInfo>? = ArrayList(),
    @Expose
    val ofacInfo: OFACInfo?,
    @Expose
    var uploads: Uploads? = null,
    @Expose
    val transit: Boolean?
) : Parcelable
