/*
 * Keeps one passenger's autofill profile in the Preferences DataStore reached through
 * context.dataStore, with one typed key per field. Reads go through getters that each take a fresh
 * snapshot of the store with first() and return a fixed default when the key is absent. Writes go
 * through suspend setters, and each setter runs its own edit transaction. updateData links the
 * two: it reads every getter of another instance and passes each value to the matching setter. A
 * getter called after a setter has returned reads the value that setter wrote, because both go
 * through the same context.dataStore.
 */
package com.cynorix.mobile.android.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

/**
 * Holds only the Context and no cached values, so each property access reads the store again.
 */
class AutofillPassengerDataStore(
    val context: Context
) {
    /**
     * The key names are the names under which values are saved on disk, so renaming one leaves any
     * earlier value unreachable under the new name. Each key's type must match its getter and
     * setter: string, boolean or int.
     */
    companion object {
        val prefixKey = stringPreferencesKey("AUTOFILL_PASSENGER_PREFIX")
        val firstNameKey = stringPreferencesKey("AUTOFILL_PASSENGER_FIRST_NAME")
        val middleNameKey = stringPreferencesKey("AUTOFILL_PASSENGER_MIDDLE_NAME")
        val lastNameKey = stringPreferencesKey("AUTOFILL_PASSENGER_LAST_NAME")
        val suffixKey = stringPreferencesKey("AUTOFILL_PASSENGER_SUFFIX")
        val knownTravelerNumberKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_KNOWN_TRAVELER_NUMBER")
        val redressNumberKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_REDRESS_NUMBER")
        val isProgramMemberKey =
            booleanPreferencesKey("AUTOFILL_PASSENGER_IS_PROGRAM_MEMBER")
        val corporateProgramCodeKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_CORPORATE_PROGRAM_CODE")
        val corporateProgramNumberKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_CORPORATE_PROGRAM_NUMBER")
        val loyaltyAirlineCodeKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_LOYALTY_AIRLINE_CODE")
        val loyaltyAirlineProgramNumberKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_LOYALTY_AIRLINE_PROGRAM_NUMBER")
        val birthdateDayKey =
            intPreferencesKey("AUTOFILL_PASSENGER_BIRTHDATE_DAY")
        val birthdateMonthKey =
            intPreferencesKey("AUTOFILL_PASSENGER_BIRTHDATE_MONTH")
        val birthdateYearKey =
            intPreferencesKey("AUTOFILL_PASSENGER_BIRTHDATE_YEAR")
        val genderKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_GENDER")
        val countryCodeKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_COUNTRY_CODE")
        val phoneNumberKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_PHONE_NUMBER")
        val emailAddressKey =
            stringPreferencesKey("AUTOFILL_PASSENGER_EMAIL_ADDRESS")
    }

    // Getters block the calling thread until the stored preferences are read,
    // falling back to a default when a value has not been saved yet
    val prefix: String
        get() = runBlocking { context.dataStore.data.first()[prefixKey] ?: "" }

    /**
     * The Elvis fallback applies only when the key is missing, not when it holds an empty string.
     * For example, after setFirstName("") this getter returns "", not "Abcd".
     */
    val firstName: String
        get() = runBlocking { context.dataStore.data.first()[firstNameKey] ?: "Abcd" }

    val middleName: String
        get() = runBlocking { context.dataStore.data.first()[middleNameKey] ?: "" }

    val lastName: String
        get() = runBlocking { context.dataStore.data.first()[lastNameKey] ?: "Efgh" }

    val suffix: String
        get() = runBlocking { context.dataStore.data.first()[suffixKey] ?: "" }

    val knownTravelerNumber: String
        get() = runBlocking {
            context.dataStore.data.first()[knownTravelerNumberKey] ?: ""
        }

    val redressNumber: String
        get() = runBlocking {
            context.dataStore.data.first()[redressNumberKey] ?: ""
        }

    /**
     * Reads false until setIsProgramMember has stored a value, so "never set" and "set to false"
     * look the same to callers.
     */
    val isProgramMember: Boolean
        get() = runBlocking {
            context.dataStore.data.first()[isProgramMemberKey] ?: false
        }

    val corporateProgramCode: String
        get() = runBlocking {
            context.dataStore.data.first()[corporateProgramCodeKey] ?: ""
        }

    val corporateProgramNumber: String
        get() = runBlocking {
            context.dataStore.data.first()[corporateProgramNumberKey] ?: ""
        }

    val loyaltyAirlineCode: String
        get() = runBlocking {
            context.dataStore.data.first()[loyaltyAirlineCodeKey] ?: ""
        }

    /**
     * The property is spelled loyal rather than loyalty, but it reads
     * loyaltyAirlineProgramNumberKey. updateData passes it to setLoyaltyAirlineProgramNumber,
     * which writes the same key.
     */
    val loyalAirlineProgramNumber: String
        get() = runBlocking {
            context.dataStore.data.first()[loyaltyAirlineProgramNumberKey] ?: ""
        }

    /**
     * Day, month and year are kept as three separate ints, each with its own default. If only some
     * have been saved, the result mixes stored and default parts. For example, saving only the
     * year 1995 yields 13/10/1995.
     */
    val birthdateDay: Int
        get() = runBlocking {
            context.dataStore.data.first()[birthdateDayKey] ?: 13
        }

    val birthdateMonth: Int
        get() = runBlocking {
            context.dataStore.data.first()[birthdateMonthKey] ?: 10
        }

    val birthdateYear: Int
        get() = runBlocking {
            context.dataStore.data.first()[birthdateYearKey] ?: 1980
        }

    val gender: String
        get() = runBlocking {
            context.dataStore.data.first()[genderKey] ?: "Male"
        }

    /**
     * Backed by countryCodeKey even though the property and its setter say phoneCountryCode. The
     * value is a string with no leading sign.
     */
    val phoneCountryCode: String
        get() = runBlocking {
            context.dataStore.data.first()[countryCodeKey] ?: "1"
        }

    val phoneNumber: String
        get() = runBlocking {
            context.dataStore.data.first()[phoneNumberKey] ?: "5665652452"
        }

    val emailAddress: String
        get() = runBlocking {
            context.dataStore.data.first()[emailAddressKey] ?: "abc@abc.com"
        }

    /**
     * Each setter suspends until its single edit has been written. Two setters called in a row are
     * two separate transactions, not one.
     */
    suspend fun setPrefix(prefix: String) {
        context.dataStore.edit { settings ->
            settings[prefixKey] = prefix
        }
    }

    suspend fun setFirstName(firstName: String) {
        context.dataStore.edit { settings ->
            settings[firstNameKey] = firstName
        }
    }

    suspend fun setMiddleName(middleName: String) {
        context.dataStore.edit { settings ->
            settings[middleNameKey] = middleName
        }
    }

    suspend fun setLastName(lastName: String) {
        context.dataStore.edit { settings ->
            settings[lastNameKey] = lastName
        }
    }

    suspend fun setSuffix(suffix: String) {
        context.dataStore.edit { settings ->
            settings[suffixKey] = suffix
        }
    }

    suspend fun setKnownTravelerNumber(knownTravelerNumber: String) {
        context.dataStore.edit { settings ->
            settings[knownTravelerNumberKey] = knownTravelerNumber
        }
    }

    suspend fun setRedressNumber(redressNumber: String) {
        context.dataStore.edit { settings ->
            settings[redressNumberKey] = redressNumber
        }
    }

    suspend fun setIsProgramMember(isProgramMember: Boolean) {
        context.dataStore.edit { settings ->
            settings[isProgramMemberKey] = isProgramMember
        }
    }

    suspend fun setCorporateProgramCode(corporateProgramCode: String) {
        context.dataStore.edit { settings ->
            settings[corporateProgramCodeKey] = corporateProgramCode
        }
    }

    suspend fun setCorporateProgramNumber(corporateProgramNumber: String) {
        context.dataStore.edit { settings ->
            settings[corporateProgramNumberKey] = corporateProgramNumber
        }
    }

    suspend fun setLoyaltyAirlineCode(loyaltyAirlineCode: String) {
        context.dataStore.edit { settings ->
            settings[loyaltyAirlineCodeKey] = loyaltyAirlineCode
        }
    }

    suspend fun setLoyaltyAirlineProgramNumber(loyaltyAirlineProgramNumber: String) {
        context.dataStore.edit { settings ->
            settings[loyaltyAirlineProgramNumberKey] = loyaltyAirlineProgramNumber
        }
    }

    /**
     * Any Int is stored as given, and no range check is made. The same holds for month and year.
     */
    suspend fun setBirthdateDay(birthDateDay: Int) {
        context.dataStore.edit { settings ->
            settings[birthdateDayKey] = birthDateDay
        }
    }

    suspend fun setBirthdateMonth(birthDateMonth: Int) {
        context.dataStore.edit { settings ->
            settings[birthdateMonthKey] = birthDateMonth
        }
    }

    suspend fun setBirthdateYear(birthDateYear: Int) {
        context.dataStore.edit { settings ->
            settings[birthdateYearKey] = birthDateYear
        }
    }

    suspend fun setGender(gender: String) {
        context.dataStore.edit { settings ->
            settings[genderKey] = gender
        }
    }

    /**
     * Writes countryCodeKey, the same key that phoneCountryCode reads.
     */
    suspend fun setPhoneCountryCode(phoneCountryCode: String) {
        context.dataStore.edit { settings ->
            settings[countryCodeKey] = phoneCountryCode
        }
    }

    suspend fun setPhoneNumber(phoneNumber: String) {
        context.dataStore.edit { settings ->
            settings[phoneNumberKey] = phoneNumber
        }
    }

    suspend fun setEmailAddress(emailAddress: String) {
        context.dataStore.edit { settings ->
            settings[emailAddressKey] = emailAddress
        }
    }

    /**
     * Copies each field from passengerDataStore into this store, one setter at a time. The getters
     * fall back to defaults, so a key that was never saved in the source is written here as its
     * default value, and the key becomes present from then on. Each getter uses runBlocking, so
     * this suspend function blocks its coroutine's thread during every read.
     */
    suspend fun updateData(passengerDataStore: AutofillPassengerDataStore) {
        // Nineteen separate edits follow in a fixed order. A reader running between them can see
        // some fields already copied and others not yet. If one edit throws, the fields before it
        // stay written and the rest are skipped.
        setPrefix(passengerDataStore.prefix)
        setFirstName(passengerDataStore.firstName)
        setMiddleName(passengerDataStore.middleName)
        setLastName(passengerDataStore.lastName)
        setSuffix(passengerDataStore.suffix)
        setKnownTravelerNumber(passengerDataStore.knownTravelerNumber)
        setRedressNumber(passengerDataStore.redressNumber)
        setIsProgramMember(passengerDataStore.isProgramMember)
        setCorporateProgramCode(passengerDataStore.corporateProgramCode)
        setCorporateProgramNumber(passengerDataStore.corporateProgramNumber)
        setLoyaltyAirlineCode(passengerDataStore.loyaltyAirlineCode)
        // Reads the property spelled loyal. It returns the value stored under the loyalty program
        // number key.
        setLoyaltyAirlineProgramNumber(passengerDataStore.loyalAirlineProgramNumber)
        setBirthdateDay(passengerDataStore.birthdateDay)
        setBirthdateMonth(passengerDataStore.birthdateMonth)
        setBirthdateYear(passengerDataStore.birthdateYear)
        setGender(passengerDataStore.gender)
        setPhoneCountryCode(passengerDataStore.phoneCountryCode)
        setPhoneNumber(passengerDataStore.phoneNumber)
        // The email address is the last field written, so once this edit completes, every key has
        // been written.
        setEmailAddress(passengerDataStore.emailAddress)
    }
}
