package com.cynorix.mobile.android.core.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.commons.oauth.utils.LoyaltyMemberUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Logged in user data persisted in local storage.
 */
@Entity(tableName = "User")
class UserEntity (
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0L,

    @Expose
    override var username: String? = "",

    @Expose
    @ColumnInfo(name = "first_name")
    override val firstName: String? = "",

    @Expose
    @ColumnInfo(name = "last_name")
    override val lastName: String? = "",

    @Expose
    @ColumnInfo(name = "password")
    override var password : String? = "",

    @Expose
    @ColumnInfo(name = "biometric_password")
    override var biometricPassword : String? = "",

    medallionStatus: String? = "",

    @Expose
    @ColumnInfo(name = "sky_priority")
    @SerializedName(value = "skyPriority", alternate = ["isSkyPriority"])
    override val skyPriority: String? = "",

    @Expose
    @ColumnInfo(name = "skymiles_balance")
    @SerializedName(value = "smBalance", alternate = ["skymilesBalance"])
    override val smBalance: String? = "",

    @Expose
    @ColumnInfo(name = "display_name")
    override var smDisplayName : String? = "",

    @Expose
    @ColumnInfo(name = "skymiles_number")
    @SerializedName(value = "smNumber", alternate = ["smNbr"])
    override val smNumber: String? = "",

    @ColumnInfo(name = "million_miler")
    override val millionMiler: String? = "",

    @Expose
    @ColumnInfo(name = "million_miler_tier")
    override val millionMilerTier: String? = null,

    @Expose
    @ColumnInfo(name = "keep_logged_in")
    override var keepLoggedIn: Boolean? = true,

    @Expose
    @ColumnInfo(name = "is_360_tier")
    val is360Tier: Boolean? = null,

    @Expose
    @ColumnInfo(name = "primary_email")
    override val primaryEmailAddress: String? = null,

    @Expose
    @ColumnInfo(name = "email_hold")
    override val mfaEmailOnHold: Boolean? = null

): IUserSession {
    // Stored code is mapped to its loyalty status name when known
    @Expose
    @ColumnInfo(name = "medallion_status")
    @SerializedName(value = "medallionStatus", alternate = ["smType"])
    override val medallionStatus: String? = medallionStatus
        get() = LoyaltyMemberUtils.getLoyaltyMemberStatusMap()[field] ?: field

    // The column is nullable, and a null value counts as not 360 tier, the same as false.
    override fun is360TierUser(): Boolean = is360Tier == true

    // Changes only this in-memory object. The stored row keeps the old display name until the
    // entity is written back through UserDao.update. Passing null clears the name.
    fun setDisplayName(displayName: String?) {
        smDisplayName = displayName
    }

    // The column is nullable and defaults to true, but this setter takes a non-null Boolean, so it
    // can set true or false and never restore null.
    fun setKeepLoggedIn(isKeepLoggedIn: Boolean) {
        keepLoggedIn = isKeepLoggedIn
    }
}
