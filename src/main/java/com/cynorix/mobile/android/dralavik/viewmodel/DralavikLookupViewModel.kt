/*
 * Drives a data-bound lookup form. The view writes the entry fields and picks a LookupState
 * through updateState, then calls submit, which passes the fields that state needs to one
 * retrieval method of dralavikAddDocumentListener. canSubmit splits on the same states to decide
 * whether the required fields are filled, and getVisibility and getLookupTypeName turn the state
 * into UI values. Labels, heading and hints depend on whether selectedPassenger is set and on
 * isLoggedIn, and reset returns the fields and the state to their starting values.
 */
package com.cynorix.mobile.android.dralavik.viewmodel

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cynorix.mobile.android.ResourceIds3
import app.dralavik.DralavikRetrievalView
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import dralavik.lookup.state.EnterDocumentNumberState
import dralavik.lookup.state.LookupClearedState
import dralavik.lookup.state.LookupCreditCardState
import dralavik.lookup.state.LookupDismissedState
import dralavik.lookup.state.LookupNoneState
import dralavik.lookup.state.LookupPhoneNumberState
import dralavik.lookup.state.LookupSkyMilesAccountState
import dralavik.lookup.state.LookupState
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import com.cynorix.mobile.services.bean.profilebff.SavedCompanionModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * cacheKey defaults to a new random UUID, so each instance gets its own prefix for getCacheKey
 * unless the caller passes one; isLoggedIn defaults to false.
 */
class DralavikLookupViewModel(private val accountList: List<DralavikResponseModel>,
                           private val manualEdocList: List<DralavikResponseModel>,
                           private val additionalAccountList: List<DralavikResponseModel>,
                           private val creditCardEdocList: List<DralavikResponseModel>,
                           private val isLoggedIn: Boolean = false,
                           private val selectedPassenger: DralavikPassengerModel?,
                           private val dralavikAddDocumentListener: DralavikRetrievalView?,
                           private val sessionManager: UserSessionManager,
                           private val cacheKey: String = UUID.randomUUID().toString()) : BaseObservable() {

    /**
     * Index of the selected lookup type; in this class only reset() writes it, setting it back to
     * 0.
     */
    var selectedPosition = 0

        /**
         * Form fields bound to the view; submit and canSubmit read only the ones the current state
         * needs, and lastName is shared by the name, credit-card and phone lookups.
         */
        var edocNumber: String = ""
        var redemptionCode: String = ""
        var firstName: String = ""
        var lastName: String = ""
        var loyaltyNumber: String = ""
        var loyaltyPassword: String = ""
        var creditCardNumber: String = ""
        var phoneNumber: String = ""
        /**
         * Read by getCompanionNames; reset() leaves it as it is.
         */
        var savedCompanions: List<SavedCompanionModel> = emptyList()

        val stateLabels: List<Pair<LookupState, Int>> = run {
            // Lookup-method selection is offered only to a signed-in user with no account dralavik.
            // The states built at 55 and in reset() use the same expression, so keep all three in
            // step.
            val showLookupMethodSelection = isLoggedIn && accountList.isEmpty()
            // A selected passenger switches to the cart wording of the document-number label.
            val enterDocumentNumberStateLabel = if (selectedPassenger != null) ResourceIds3.documentNumberLookupLabelCart else ResourceIds3.documentNumberLookupLabel
            mutableListOf(EnterDocumentNumberState(showLookupMethodSelection) to enterDocumentNumberStateLabel,
                    LookupCreditCardState(showLookupMethodSelection) to ResourceIds3.creditCardLookupLabel,
                    LookupPhoneNumberState(showLookupMethodSelection) to ResourceIds3.contactInfoLookupLabel)
        }
        /**
         * Kept private so the state changes only through updateState, reset or the known-account
         * branch of lookupDralavikByLoyaltyAccount; outside code sees the read-only state.
         */
        private val mutableState = MutableLiveData<LookupState>(EnterDocumentNumberState(isLoggedIn && accountList.isEmpty()))

        val state = mutableState as LiveData<LookupState>

        fun isLoggedIn() = isLoggedIn

        /**
         * Each private lookup forwards its arguments to the listener, and with a null listener the
         * call does nothing.
         */
        private fun lookupByDocumentNumber(edocNumberEntry: String) {
            dralavikAddDocumentListener?.retrieveEdocByDocumentNumber(edocNumberEntry)
        }

        private fun lookupByLoyaltyAccount(edocLoyaltyNumberEntry: String, edocLoyaltyPasswordEntry: String, edocNumberEntry: String) {
            dralavikAddDocumentListener?.retrieveEdocByLoyaltyAccount(edocLoyaltyNumberEntry, edocLoyaltyPasswordEntry, edocNumberEntry)
        }

        private fun lookupByName(edocFirstNameEntry: String, edocLastNameEntry: String, edocNumberEntry: String) {
            dralavikAddDocumentListener?.retrieveEdocByName(edocFirstNameEntry, edocLastNameEntry, edocNumberEntry)
        }

        private fun lookupByRedemptionCode(edocRedemptionCodeEntry: String, edocNumberEntry: String) {
            dralavikAddDocumentListener?.retrieveEdocByRedemptionCode(edocRedemptionCodeEntry, edocNumberEntry)
        }

        /**
         * A loyalty number already known from the session or the additional accounts is not
         * retrieved; instead the state is replaced with LookupSkyMilesAccountState(true), which
         * observers of state then receive.
         */
        private fun lookupDralavikByLoyaltyAccount(edocLoyaltyNumberEntry: String, edocLoyaltyPasswordEntry: String) {
            if (isLoyaltyNumberKnown(edocLoyaltyNumberEntry)) {
                mutableState.value = LookupSkyMilesAccountState(true)
                return
            }
            dralavikAddDocumentListener?.retrieveDralavikByLoyaltyAccount(edocLoyaltyNumberEntry, edocLoyaltyPasswordEntry)
        }

        // True when the number belongs to the signed-in member or to one of the additional accounts.
        private fun isLoyaltyNumberKnown(loyaltyNumber: String): Boolean {
            // The session number is checked first and the additional accounts only when it did not
            // match. The loop does not stop at a match, but the flag only ever turns true.
            // Example: session number "123" and entry "123" give true without reading the list.
            val known = AtomicBoolean(false)
            if (sessionManager.isUserSessionAvailable()) {
                if (sessionManager.userSession?.smNumber == loyaltyNumber) {
                    known.set(true)
                }
            }
            if (!known.get() && additionalAccountList.isNotEmpty()) {
                for (passengerKey in DralavikLookupUtils.additionalLoyaltyNumbers(additionalAccountList)) {
                    if (passengerKey.loyaltyMemberId == loyaltyNumber) {
                        known.set(true)
                    }
                }
            }
            return known.get()
        }

        private fun lookupByCreditCard(creditCardNumber: String, lastName: String) {
            dralavikAddDocumentListener?.retrieveDralavikByCreditCardNumber(creditCardNumber, lastName)
        }

        /**
         * Clears every entry field and the selected position and goes back to the starting state,
         * but keeps savedCompanions. Setting the LiveData value must happen on the main thread.
         */
        fun reset() {
            edocNumber = ""
            redemptionCode = ""
            firstName = ""
            lastName = ""
            loyaltyNumber = ""
            loyaltyPassword = ""
            creditCardNumber = ""
            phoneNumber = ""
            selectedPosition = 0
            mutableState.value = EnterDocumentNumberState(isLoggedIn && accountList.isEmpty())
        }

        /**
         * Redemption, name and loyalty-account lookups also pass edocNumber, while the
         * known-account and credit-card lookups do not. The phone-number state and a null state
         * make no call. submit runs no checks of its own, so fields are sent as they are; the
         * field rules are in canSubmit.
         */
        fun submit() {
            when (state.value) {
                is EnterDocumentNumberState -> lookupByDocumentNumber(edocNumber)
                is LookupClearedState -> lookupByRedemptionCode(redemptionCode, edocNumber)
                is LookupNoneState -> lookupByName(firstName, lastName, edocNumber)
                is LookupDismissedState -> lookupByLoyaltyAccount(loyaltyNumber, loyaltyPassword, edocNumber)
                is LookupSkyMilesAccountState -> lookupDralavikByLoyaltyAccount(loyaltyNumber, loyaltyPassword)
                is LookupCreditCardState -> lookupByCreditCard(creditCardNumber, lastName)
                is LookupPhoneNumberState -> {}
                else -> { }
            }
        }

        /**
         * Any LookupState is accepted and published to observers at once; like reset, it must run
         * on the main thread.
         */
        fun updateState(state: LookupState) {
            mutableState.value = state
        }

        /**
         * A selected passenger gets the shorter ecredit heading, and otherwise the
         * certificate-or-ecredit heading is used.
         */
        fun getHeading(context: Context): String {
            return if (selectedPassenger != null) context.getString(ResourceIds3.lookupEcredit) else context
                    .getString(ResourceIds3.lookupEcreditOrCert)
        }

        fun getSubtitle(context: Context) = context.getString(ResourceIds3.lookupEcreditSubtitle)

        fun getSubtitleBody(context: Context): String {
            // A selected passenger takes precedence over sign-in, so a signed-in user with a
            // selected passenger still gets the ecredit body.
            return if (selectedPassenger != null) context.getString(ResourceIds3.lookupEcreditSubtitleBody) else if (isLoggedIn) {
                context.getString(ResourceIds3.companionsSubtitleBody)
            } else {
                context.getString(ResourceIds3.creditCertSubtitleBody)
            }
        }

        fun getLookupTypeLabel(context: Context): String {
            return if (selectedPassenger != null) context.getString(ResourceIds3.lookupTypeSpinnerLabelCart) else context
                    .getString(ResourceIds3.lookupTypeSpinnerLabel)
        }

        /**
         * True when any credit-card document was passed in, which makes canSubmit reject
         * credit-card lookups.
         */
        fun hasCreditCardDralavik() = creditCardEdocList.isNotEmpty()

        fun getPasswordHint(context: Context): String {
            // Every state, including null, yields the same hint.
            return when (state.value) {
                else -> context.getString(ResourceIds3.passwordEntryHint)
            }
        }

        fun getEntryHint(context: Context): String {
            return if (selectedPassenger != null) context.getString(ResourceIds3.entryHintNoCertificate) else context
                    .getString(ResourceIds3.documentNumberEntryHint)
        }

        fun getCompanionNames(): List<String> {

            // A companion with no name data maps to an empty string, so the result keeps the size
            // and order of savedCompanions; first "Ann" and last "Lee" become "Ann Lee".
            return savedCompanions.map { savedCompanion ->
                val name = savedCompanion.basicCompanionData?.name
                name?.let { "${it.firstName} ${it.lastName}" } ?: ""
            }
        }

        fun getLookupTypeName(): String? {
            return when (state.value) {
                // No state or document-number entry gives null, and the other branches give fixed
                // English phrases.
                null, is EnterDocumentNumberState -> null
                is LookupClearedState, LookupNoneState, LookupDismissedState -> "certificates or ecredits"
                is LookupSkyMilesAccountState -> "skymiles account"
                is LookupCreditCardState -> "credit card"
                is LookupPhoneNumberState -> "contact info"
            }
        }

        // Replaces every character except the last four with "x".
        fun maskPhoneNumber(): String {
            // Four characters or fewer are all masked, so "1234" becomes "xxxx". Longer numbers
            // lose each word character followed directly by four more word characters, so
            // "5551234567" becomes "xxxxxx4567".
            return if (phoneNumber.length <= 4) {
                phoneNumber.replace(".".toRegex(), "x")
            } else {
                phoneNumber.replace("\\w(?=\\w{4})".toRegex(), "x")
            }
        }

        /**
         * Only the three certificate-style states show the element; any other state, and no state,
         * hides it.
         */
        fun getVisibility(): Int = when (state.value) {
            is LookupNoneState, LookupClearedState, LookupDismissedState -> View.VISIBLE
            else -> View.GONE
        }

        /**
         * Joins the per-instance key, the last four phone characters and the first letter of the
         * last name. Key "k", phone "5551234567" and "Lee" give "k-4567L", and empty fields give
         * just "k-".
         */
        fun getCacheKey() = cacheKey + "-" + phoneNumber.takeLast(4) + lastName.take(1)

        fun hasMultipleLoyaltyMembers(): Boolean {
            // When both lists have entries the result is true. Otherwise only
            // additionalAccountList is counted by distinct loyaltyMemberId, so ids [A, A, B] give
            // true, and [A, A] or an empty list give false.
            return if (accountList.isEmpty() || additionalAccountList.isEmpty()) {
                additionalAccountList.distinctBy { it.loyaltyMemberId }.size > 1
            } else true
        }

        /**
         * An empty required field or a null state gives false. Account and credit-card lookups are
         * also blocked by hasMultipleLoyaltyMembers() and hasCreditCardDralavik() respectively.
         */
        fun canSubmit(): Boolean {
            return when (state.value) {
                is EnterDocumentNumberState -> edocNumber.isNotEmpty()
                is LookupClearedState -> redemptionCode.isNotEmpty()
                is LookupNoneState -> firstName.isNotEmpty() && lastName.isNotEmpty()
                is LookupDismissedState -> loyaltyNumber.isNotEmpty() && loyaltyPassword.isNotEmpty()
                is LookupSkyMilesAccountState -> loyaltyNumber.isNotEmpty() && loyaltyPassword.isNotEmpty() && !hasMultipleLoyaltyMembers()
                is LookupCreditCardState -> creditCardNumber.isNotEmpty() && lastName.isNotEmpty() && !hasCreditCardDralavik()
                is LookupPhoneNumberState -> phoneNumber.isNotEmpty() && lastName.isNotEmpty()
                else -> false
            }
        }

    companion object
}
