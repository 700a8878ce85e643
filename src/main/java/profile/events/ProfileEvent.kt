/*
 * Sealed hierarchy of profile screen events, so a when over ProfileEvent can cover every variant
 * without an else branch; data-class variants compare by their payload, objects by identity.
 */
package profile.events

import com.cynorix.mobile.android.core.domain.profile.response.RetrieveSecureFlightResponse
import com.cynorix.mobile.android.profile.model.PersonalDetailsSecuredInfoState

/**
 * Profile events; the object variants carry no data.
 */

sealed class ProfileEvent {

    /**
     * The payload may be null, so handlers must accept an event with no secured info state.
     */
    data class PersonalDetailsSecureFlightInfoEvent(
        val personalDetailsSecuredInfoState: PersonalDetailsSecuredInfoState?
    ) : ProfileEvent()

    /**
     * Carries the retrieve response, which may be null.
     */
    data class PersonalDetailsRetrieveSecureFlightInfoEvent(
        val retrieveSecureFlightResponse: RetrieveSecureFlightResponse?
    ) : ProfileEvent()

    /**
     * The username is required here, while the password variant below allows a null number.
     */
    data class PasswordSecuritySettingsUsernameEvent(val userName: String) : ProfileEvent()
    data class PasswordSecuritySettingsPasswordEvent(val skyMilesNumber: String?) : ProfileEvent()

    /**
     * Singleton variants, each with one shared instance.
     */
    object ContactInfoEmailAddressEvent : ProfileEvent()
    object ContactInfoEmergencyContactEvent : ProfileEvent()
    object ContactInfoMailingAddressEvent : ProfileEvent()
    object ContactInfoPhoneNumberEvent : ProfileEvent()
    object DeltaSyncSeatbackPreferencesEvent : ProfileEvent()
    object MfaAddClickEvent : ProfileEvent()
    object MfaEditClickEvent : ProfileEvent()
    object OtherLoyaltyProgramsAirlineProgramEvent : ProfileEvent()
    object OtherLoyaltyProgramsBusinessProgramEvent : ProfileEvent()
    object PersonalDetailsPassportInfoEvent : ProfileEvent()
    object PreferencesDepartureAirportPreferencesEvent : ProfileEvent()
    object PreferencesTravelPreferencesEvent : ProfileEvent()
    object PreferencesUpgradeRequestEvent : ProfileEvent()
    object OtherProfileLinkClickEvent : ProfileEvent()
}
