package com.cynorix.mobile.android.profile

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Each track method builds a new context-data map per call, so no values carry over from one event
 * to the next.
 */
class ProfileTracker constructor(context: Context) : TrackingContext(context) {
    /**
     * Report error
     */
    fun reportError(message: String) {
        // This only forwards to trackErrorMessage, so both names report the same error event.
        trackErrorMessage(message)
    }

    /**
     * Report error message.
     */
    fun trackErrorMessage(message: String) {
        val contextData = mutableMapOf<String, String>()

        // Channel and page name are passed as null, and doTrack gets an empty page name, so the
        // error is not tied to any screen.
        setChannel(null, contextData)
        setPageName(null, contextData)
        setErrorMessage(message, contextData)
        setEvents("error.count", contextData)
        // These direct writes run after the setters. If a setter stored a value under the same
        // key, it is replaced here.
        contextData[ANALYTICS_PROP2] = message
        contextData[ANALYTICS_EVENTS] = "event50"

        doTrack("", contextData)
    }


    /**
     * In each screen method the page name and the doTrack name use the same constant. Keep them
     * equal if one changes.
     */
    fun trackViewPhone() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_PHONE_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_VIEW_PHONE_PAGE, it)
        }

    fun trackViewOffers() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_OFFERS_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_VIEW_OFFERS_PAGE, it)
        }

    fun trackViewEmergencyContactInfo() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_EMERGENCY_CONTACT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_VIEW_EMERGENCY_CONTACT_PAGE, it)
        }

    fun trackViewEmail() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_EMAIL_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_VIEW_EMAIL_PAGE, it)
        }

    fun trackViewAddress() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_ADDRESS_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_VIEW_ADDRESS_PAGE, it)
        }

    fun trackPhoneEdit() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_PHONE_EDIT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_PHONE_EDIT_PAGE, it)
        }

    fun trackEmailEdit() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_EMAIL_EDIT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_EMAIL_EDIT_PAGE, it)
        }

    fun trackAddressEdit() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_ADDRESS_EDIT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_ADDRESS_EDIT_PAGE, it)
        }

    fun trackDeleteNotifPhoneAlert() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_DELETE_NOTIF_PHONE_ALERT, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_DELETE_NOTIF_PHONE_ALERT, it)
        }

    /**
     * A save reuses the edit screen's page name. prop32 and user.profilesavedetail carry the same
     * label and must change together.
     */
    fun trackAddressSaved() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_ADDRESS_EDIT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            it.put("user.profilesavedetail", "addresses")
            it.put("prop32", "addresses")
            doTrack(ANALYTICS_ADDRESS_EDIT_PAGE, it)
        }

    fun trackPhoneSaved() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_PHONE_EDIT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            it.put("prop32", "phone numbers")
            it.put("user.profilesavedetail", "phone numbers")
            doTrack(ANALYTICS_PHONE_EDIT_PAGE, it)
        }

    /**
     * An empty string means nothing changed on that side, and its keys are left out. For example,
     * subscribed "" and unsubscribed "x" sends only eVar51 and email.unsubscribe.
     */
    fun trackOffersSubscription(subscribedOffers: String, unsubscribedOffers: String) = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_OFFERS_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            it.put("skymiles.emailinteractions", "1")
            it.put("prop32", "news and special offers")
            it.put("user.profilesavedetail", "news and special offers")
            // events is written directly here rather than through setEvents.
            it.put(ANALYTICS_EVENTS, "event58")
            if (subscribedOffers.isNotEmpty()) {
                it.put("eVar50", subscribedOffers)
                it.put("email.subscribe", subscribedOffers)
            }
            if (unsubscribedOffers.isNotEmpty()) {
                it.put("eVar51", unsubscribedOffers)
                it.put("email.unsubscribe", unsubscribedOffers)
            }
            doTrack(ANALYTICS_VIEW_OFFERS_PAGE, it)
        }

    fun trackEmergencyContactSaved() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_VIEW_EMERGENCY_CONTACT_PAGE, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            it.put("prop32", "emergency contact info")
            it.put("user.profilesavedetail", "emergency contact info")
            doTrack(ANALYTICS_VIEW_EMERGENCY_CONTACT_PAGE, it)
        }

    fun trackDeleteAddressModal() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_DELETE_ADDRESS_MODAL, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_DELETE_ADDRESS_MODAL, it)
        }

    fun trackDeletePhoneModal() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_DELETE_PHONE_MODAL, it)
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            doTrack(ANALYTICS_DELETE_PHONE_MODAL, it)
        }

    /**
     * This is the only method that reports on the pref_loy channel instead of mydelta.
     */
    fun trackAirPreference() = mutableMapOf<String, String>()
        .let {
            setPageName(ANALYTICS_UPDATE_SEATING_PREFERENCE_PAGE, it)
            setChannel(ANALYTICS_PREF_LOY_CHANNEL, it)
            doTrack(ANALYTICS_UPDATE_SEATING_PREFERENCE_PAGE, it)
        }

    /** A legacy (facade) profile call succeeded. */
    fun trackLegacyApiSuccess(apiName: String) = trackApiResult(ANALYTICS_LEGACY_API, apiName, null)

    /** A legacy (facade) profile call failed with the given message. */
    fun trackLegacyApiFailure(apiName: String, errorMessage: String?) =
        trackApiResult(ANALYTICS_LEGACY_API, apiName, errorMessage ?: "")

    /** A profile call to the AWS services succeeded. */
    fun trackAwsSuccess(apiName: String) = trackApiResult(ANALYTICS_AWS_API, apiName, null)

    /** A profile call to the AWS services failed with the given message. */
    fun trackAwsFailure(apiName: String, errorMessage: String?) =
        trackApiResult(ANALYTICS_AWS_API, apiName, errorMessage ?: "")

    /** A null error message means success. */
    private fun trackApiResult(source: String, apiName: String, errorMessage: String?) = mutableMapOf<String, String>()
        .let {
            setChannel(ANALYTICS_MYDELTA_CHANNEL, it)
            it["api.source"] = source
            it["api.name"] = apiName
            it["api.status"] = if (errorMessage == null) "success" else "failure"
            if (errorMessage != null) setErrorMessage(errorMessage, it)
            doTrackAction(apiName, it)
        }

    /**
     * The page names are sent exactly as written, with mixed spaces and underscores. Copy them
     * character for character.
     */
    companion object {
        private const val ANALYTICS_PROP2 = "prop2"
        private const val ANALYTICS_LEGACY_API = "legacy"
        private const val ANALYTICS_AWS_API = "aws"
        private const val ANALYTICS_EVENTS = "events"
        private const val ANALYTICS_MYDELTA_CHANNEL = "mydelta"
        private const val ANALYTICS_PREF_LOY_CHANNEL = "pref_loy"
        private const val ANALYTICS_VIEW_PHONE_PAGE = "mydelta_w: view phnum"
        private const val ANALYTICS_VIEW_OFFERS_PAGE = "mydelta_w: view news spcoffers"
        private const val ANALYTICS_VIEW_EMERGENCY_CONTACT_PAGE = "mydelta_w: view emercontactinfo"
        private const val ANALYTICS_VIEW_EMAIL_PAGE = "mydelta_w: view email"
        private const val ANALYTICS_VIEW_ADDRESS_PAGE = "mydelta_w: view addr"
        private const val ANALYTICS_PHONE_EDIT_PAGE = "mydelta_w: phnum addedit"
        private const val ANALYTICS_EMAIL_EDIT_PAGE = "mydelta_w: email_addedit"
        private const val ANALYTICS_ADDRESS_EDIT_PAGE = "mydelta_w: addr_addedit"
        private const val ANALYTICS_DELETE_NOTIF_PHONE_ALERT = "mydelta_w: delnotifphnumalert"
        private const val ANALYTICS_DELETE_ADDRESS_MODAL = "mydelta_w: modal deleteaddr"
        private const val ANALYTICS_DELETE_PHONE_MODAL = "mydelta_w: modal deletephnum"
        private const val ANALYTICS_UPDATE_SEATING_PREFERENCE_PAGE = "pref_loy_w: air preference"
    }
}
