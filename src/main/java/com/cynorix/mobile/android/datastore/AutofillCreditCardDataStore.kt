package com.cynorix.mobile.android.datastore

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The autofill test data of a credit card and its billing address, in context.dataStore. Like
 * AutofillPassengerDataStore, getters block until the preferences are read and give an empty
 * value (0 for the expiration) when nothing was saved.
 */
class AutofillCreditCardDataStore(
    val context: Context
) {
    companion object {
        val cardNumberKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_NUMBER")
        val firstNameKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_FIRST_NAME")
        val lastNameKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_LAST_NAME")
        val expirationMonthKey = intPreferencesKey("AUTOFILL_CREDIT_CARD_EXPIRATION_MONTH")
        val expirationYearKey = intPreferencesKey("AUTOFILL_CREDIT_CARD_EXPIRATION_YEAR")
        val securityCodeKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_SECURITY_CODE")
        val addressLine1Key = stringPreferencesKey("AUTOFILL_CREDIT_CARD_ADDRESS_LINE_1")
        val addressLine2Key = stringPreferencesKey("AUTOFILL_CREDIT_CARD_ADDRESS_LINE_2")
        val cityKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_CITY")
        val stateKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_STATE")
        val postalCodeKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_POSTAL_CODE")
        val countryKey = stringPreferencesKey("AUTOFILL_CREDIT_CARD_COUNTRY")
    }

    val cardNumber: String
        get() = runBlocking { context.dataStore.data.first()[cardNumberKey] ?: "" }

    val firstName: String
        get() = runBlocking { context.dataStore.data.first()[firstNameKey] ?: "" }

    val lastName: String
        get() = runBlocking { context.dataStore.data.first()[lastNameKey] ?: "" }

    val expirationMonth: Int
        get() = runBlocking { context.dataStore.data.first()[expirationMonthKey] ?: 0 }

    val expirationYear: Int
        get() = runBlocking { context.dataStore.data.first()[expirationYearKey] ?: 0 }

    val securityCode: String
        get() = runBlocking { context.dataStore.data.first()[securityCodeKey] ?: "" }

    val addressLine1: String
        get() = runBlocking { context.dataStore.data.first()[addressLine1Key] ?: "" }

    val addressLine2: String
        get() = runBlocking { context.dataStore.data.first()[addressLine2Key] ?: "" }

    val city: String
        get() = runBlocking { context.dataStore.data.first()[cityKey] ?: "" }

    val state: String
        get() = runBlocking { context.dataStore.data.first()[stateKey] ?: "" }

    val postalCode: String
        get() = runBlocking { context.dataStore.data.first()[postalCodeKey] ?: "" }

    val country: String
        get() = runBlocking { context.dataStore.data.first()[countryKey] ?: "" }
}
