package com.cynorix.mobile.android.core.database.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.commons.oauth.utils.LoyaltyMemberUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Logged in user data persisted in local storage.
 * Written in Java so that it implements the getters of the Java IUserSession interface, which
 * Kotlin properties cannot override.
 */
@Entity(tableName = "User")
public class UserEntity implements IUserSession {

    @PrimaryKey(autoGenerate = true)
    private long id = 0L;

    @Expose
    private String username = "";

    @Expose
    @ColumnInfo(name = "first_name")
    private String firstName = "";

    @Expose
    @ColumnInfo(name = "last_name")
    private String lastName = "";

    @Expose
    @ColumnInfo(name = "password")
    private String password = "";

    @Expose
    @ColumnInfo(name = "biometric_password")
    private String biometricPassword = "";

    @Expose
    @ColumnInfo(name = "sky_priority")
    @SerializedName(value = "skyPriority", alternate = {"isSkyPriority"})
    private String skyPriority = "";

    @Expose
    @ColumnInfo(name = "skymiles_balance")
    @SerializedName(value = "smBalance", alternate = {"skymilesBalance"})
    private String smBalance = "";

    @Expose
    @ColumnInfo(name = "display_name")
    private String smDisplayName = "";

    @Expose
    @ColumnInfo(name = "skymiles_number")
    @SerializedName(value = "smNumber", alternate = {"smNbr"})
    private String smNumber = "";

    @ColumnInfo(name = "million_miler")
    private String millionMiler = "";

    @Expose
    @ColumnInfo(name = "million_miler_tier")
    private String millionMilerTier = null;

    @Expose
    @ColumnInfo(name = "keep_logged_in")
    private Boolean keepLoggedIn = true;

    @Expose
    @ColumnInfo(name = "is_360_tier")
    private Boolean is360Tier = null;

    @Expose
    @ColumnInfo(name = "primary_email")
    private String primaryEmailAddress = null;

    @Expose
    @ColumnInfo(name = "email_hold")
    private Boolean mfaEmailOnHold = null;

    // Stored code is mapped to its loyalty status name when known
    @Expose
    @ColumnInfo(name = "medallion_status")
    @SerializedName(value = "medallionStatus", alternate = {"smType"})
    private String medallionStatus = "";

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getBiometricPassword() {
        return biometricPassword;
    }

    public void setBiometricPassword(String biometricPassword) {
        this.biometricPassword = biometricPassword;
    }

    @Override
    public String getSkyPriority() {
        return skyPriority;
    }

    public void setSkyPriority(String skyPriority) {
        this.skyPriority = skyPriority;
    }

    @Override
    public String getSmBalance() {
        return smBalance;
    }

    public void setSmBalance(String smBalance) {
        this.smBalance = smBalance;
    }

    @Override
    public String getSmDisplayName() {
        return smDisplayName;
    }

    public void setSmDisplayName(String smDisplayName) {
        this.smDisplayName = smDisplayName;
    }

    @Override
    public String getSmNumber() {
        return smNumber;
    }

    public void setSmNumber(String smNumber) {
        this.smNumber = smNumber;
    }

    @Override
    public String getMillionMiler() {
        return millionMiler;
    }

    public void setMillionMiler(String millionMiler) {
        this.millionMiler = millionMiler;
    }

    @Override
    public String getMillionMilerTier() {
        return millionMilerTier;
    }

    public void setMillionMilerTier(String millionMilerTier) {
        this.millionMilerTier = millionMilerTier;
    }

    @Override
    public Boolean getKeepLoggedIn() {
        return keepLoggedIn;
    }

    public void setKeepLoggedIn(Boolean keepLoggedIn) {
        this.keepLoggedIn = keepLoggedIn;
    }

    public Boolean getIs360Tier() {
        return is360Tier;
    }

    public void setIs360Tier(Boolean is360Tier) {
        this.is360Tier = is360Tier;
    }

    @Override
    public String getPrimaryEmailAddress() {
        return primaryEmailAddress;
    }

    public void setPrimaryEmailAddress(String primaryEmailAddress) {
        this.primaryEmailAddress = primaryEmailAddress;
    }

    @Override
    public Boolean getMfaEmailOnHold() {
        return mfaEmailOnHold;
    }

    public void setMfaEmailOnHold(Boolean mfaEmailOnHold) {
        this.mfaEmailOnHold = mfaEmailOnHold;
    }

    @Override
    public String getMedallionStatus() {
        String status = LoyaltyMemberUtils.getLoyaltyMemberStatusMap().get(medallionStatus);
        return status != null ? status : medallionStatus;
    }

    public void setMedallionStatus(String medallionStatus) {
        this.medallionStatus = medallionStatus;
    }

    // The column is nullable, and a null value counts as not 360 tier, the same as false.
    @Override
    public boolean is360TierUser() {
        return Boolean.TRUE.equals(is360Tier);
    }

    // Changes only this in-memory object. The stored row keeps the old display name until the
    // entity is written back through UserDao.update. Passing null clears the name.
    public void setDisplayName(String displayName) {
        smDisplayName = displayName;
    }
}
