/*
 * Sends analytics events for the trip requirements screens through a TrackingContext. Screen views
 * go through doTrack with a page title and a map of context keys. Taps go through doTrackAction
 * with an action name that starts with "trip requirements:", plus a map whose link-name entry is
 * usually set by the private MutableMap helpers. Those helpers all end in link, which adds the
 * same prefix, so the action name and the link name normally carry identical text. Each call
 * builds a fresh map, and nothing is kept between calls except the tracker.
 */
package com.cynorix.mobile.android.triprequirement

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext

/**
 * Each public method sends exactly one event through the injected TrackingContext.
 */
class TripRequirementsTracker(private val tracker: TrackingContext) {

    /**
     * Calls java.lang.String.format with this string as the pattern, so the JVM default locale is
     * used. trackPreparedness uses it to fill the completion-status template.
     */
    private fun String.format(vararg args: Any?) = String.format(this, *args)

    /**
     * Runs fill on a new empty map and sends the result as an action named "trip requirements:"
     * plus name. Only the four exit-popup methods use this shorter form.
     */
    private fun track(name: String, fill: MutableMap<String, String>.() -> Unit) {
        tracker.doTrackAction("trip requirements:$name", mutableMapOf<String, String>().apply(fill))
    }

    /**
     * Every helper below ends here, writing the prefixed name under TrackingContext.KEY_LINK_NAME.
     * Calling two helpers on the same map leaves only the last value, because put replaces the
     * entry.
     */
    private fun MutableMap<String, String>.link(name: String) {
        put(TrackingContext.KEY_LINK_NAME, "trip requirements:$name")
    }

    /**
     * Produces the link "trip requirements:exit:navigation tap" and takes no page name.
     */
    private fun MutableMap<String, String>.exit() {
        link("exit:navigation tap")
    }

    /**
     * For name "visa" the link becomes "trip requirements:visa:back arrow:tap".
     */
    private fun MutableMap<String, String>.back(name: String) {
        link("$name:back arrow:tap")
    }

    /**
     * Returns plain text and writes nothing to a map. The four exit-popup helpers build on it, so
     * "ofac" becomes "ofac:are you sure you want to exit".
     */
    private fun exitPopup(name: String) = "$name:are you sure you want to exit"

    /**
     * For "contact tracing" the link becomes "trip requirements:contact tracing:submit:cta tap".
     */
    private fun MutableMap<String, String>.submit(name: String) {
        link("$name:submit:cta tap")
    }

    /**
     * Adds no suffix of its own, so the caller must pass the whole remainder of the link, such as
     * "ofac:cancel:cta tap".
     */
    private fun MutableMap<String, String>.additional(name: String) {
        link(name)
    }

    /**
     * For page "ofac" the link becomes "trip requirements:ofac:are you sure you want to exit:no
     * keep me here:cta tap".
     */
    private fun MutableMap<String, String>.exitNo(name: String) {
        link("${exitPopup(name)}:no keep me here:cta tap")
    }

    /**
     * Same popup prefix as exitNo, ending in ":yes leave form:cta tap".
     */
    private fun MutableMap<String, String>.exitYes(name: String) {
        link("${exitPopup(name)}:yes leave form:cta tap")
    }

    /**
     * Same popup prefix, ending in ":exit out:tap" for closing the popup itself.
     */
    private fun MutableMap<String, String>.exitModal(name: String) {
        link("${exitPopup(name)}:exit out:tap")
    }

    /**
     * Marks the popup being shown, rather than a tap on it.
     */
    private fun MutableMap<String, String>.modal(name: String) {
        link("${exitPopup(name)}:pop-up displayed")
    }

    /**
     * For "passport:scan passport" the link becomes "trip requirements:passport:scan passport:cta
     * tap".
     */
    private fun MutableMap<String, String>.action(name: String) {
        link("$name:cta tap")
    }

    /**
     * Sends the "Trip Requirements" page view with search and preparedness context. All values are
     * passed through as strings without any checks.
     */
    fun trackPreparedness(preparednessStatus: String, isInsideCheckInWindow: Boolean, paxCheckedInStatus: String,
                          completionStatusOfPassport: String, completionStatusOfVisa: String,
                          completionStatusOfGovernmentforms: String, completionStatusOfDorveVex: String,
                          destination: String, daysToDeparture: String, pax: String) {
        val map = mutableMapOf<String, String>()
        with(map) {
            put("search.daystodeparture", daysToDeparture)
            put("search.pax", pax)
            put("triprequirements.destination", destination)
            put("triprequirements.preparedness", preparednessStatus)
            // Outside the check-in window no check-in keys are sent, and paxCheckedInStatus is
            // ignored.
            if (isInsideCheckInWindow) {
                put("pax.checkedinstatus", paxCheckedInStatus)
                put("checkin.triprequirementsdisplayed", "1")
            }
            // Passport "a", visa "b", forms "c" and tracing "d" give
            // "Passport:a:Visa:b:GovernmentForms:c:DorveVex:d".
            put("flyready.completionstatus",
                    "Passport:%s:Visa:%s:GovernmentForms:%s:DorveVex:%s"
                            .format(completionStatusOfPassport, completionStatusOfVisa,
                                    completionStatusOfGovernmentforms, completionStatusOfDorveVex))
        }
        // Uses doTrack rather than doTrackAction, so this counts as a page view and carries no
        // link name.
        tracker.doTrack("Trip Requirements", map)
    }

    /**
     * Screen views like this one send an empty map, so the page title is the only data.
     */
    fun trackVisaScreen() {
        tracker.doTrack("Trip Requirements: Visa",
                mutableMapOf<String, String>())
    }

    /**
     * Builds the map in a separate step. The result is the same as the inline apply form the other
     * tap methods use.
     */
    fun trackVisaExitTap() {
        val map = mutableMapOf<String, String>()
        map.apply {
            additional("visa:exit out:tap")
        }
        tracker.doTrackAction("trip requirements:visa:exit out:tap", map)
    }

    /**
     * Uses action, so the link ends in ":cta tap" just like the action name.
     */
    fun trackVisaConfirmTap() {
        tracker.doTrackAction("trip requirements:visa:confirm you have a visa:cta tap", mutableMapOf<String, String>().apply {
            action("visa:confirm you have a visa")
        })
    }

    fun trackVisaEditTap() {
        tracker.doTrackAction("trip requirements:visa:edit:link tap", mutableMapOf<String, String>().apply {
            additional("visa:edit:link tap")
        })
    }

    fun trackVisaAddTap() {
        tracker.doTrackAction("trip requirements:visa:add:link tap", mutableMapOf<String, String>().apply {
            additional("visa:add:link tap")
        })
    }

    /**
     * The link repeats the action name after its "trip requirements:" prefix, as in the other
     * link-tap methods.
     */
    fun trackVisaSherpaTap() {
        tracker.doTrackAction("trip requirements:visa:apply now with sherpa:link tap", mutableMapOf<String, String>().apply {
            additional("visa:apply now with sherpa:link tap")
        })
    }

    fun trackVisaBackTap() {
        tracker.doTrackAction("trip requirements:visa:back arrow:tap", mutableMapOf<String, String>().apply {
            back("visa")
        })
    }

    fun trackVisaCountryApplyTap() {
        tracker.doTrackAction("trip requirements:visa:country specific visa application:link tap", mutableMapOf<String, String>().apply {
            additional("visa:country specific visa application:link tap")
        })
    }

    /**
     * Passport events share the "passport:" segment in both the action name and the link name.
     */
    fun trackPassportEditTap() {
        tracker.doTrackAction("trip requirements:passport:edit:link tap", mutableMapOf<String, String>().apply {
            additional("passport:edit:link tap")
        })
    }

    fun trackScanPassportTap() {
        tracker.doTrackAction("trip requirements:passport:scan passport:cta tap", mutableMapOf<String, String>().apply {
            action("passport:scan passport")
        })
    }

    /**
     * Emergency contact taps have no screen-view method here, only these action events.
     */
    fun trackAddEmergencyContactCheckboxTap() {
        tracker.doTrackAction("trip requirements:add emergency contact:checkbox tap", mutableMapOf<String, String>().apply {
            additional("add emergency contact:checkbox tap")
        })
    }

    /**
     * The DorveVex methods report under the "Contact Tracing" title and the "contact tracing"
     * segment.
     */
    fun trackDorveVexScreen() {
        tracker.doTrack("Trip Requirements: Contact Tracing",
                mutableMapOf<String, String>())
    }

    fun trackReturnDateScreen() {
        tracker.doTrack("Trip Requirements: Return or Onward Date",
                mutableMapOf<String, String>())
    }

    /**
     * Unlike the per-page exit taps, this event carries no page segment.
     */
    fun trackNavigationExitTap() {
        tracker.doTrackAction("trip requirements:exit:navigation tap", mutableMapOf<String, String>().apply {
            exit()
        })
    }

    /**
     * page is placed both in the action name and, through modal, in the link, so the two stay in
     * step. For page "visa" both read "...visa:are you sure you want to exit:pop-up displayed".
     */
    fun trackExitPopupDisplayed(page: String) {
        track("$page:are you sure you want to exit:pop-up displayed") {
            modal(page)
        }
    }

    /**
     * The link comes from exitModal, which ends in ":exit out:tap".
     */
    fun trackExitPopupExitOutTap(page: String) {
        track("$page:are you sure you want to exit:exit out:tap") {
            exitModal(page)
        }
    }

    fun trackExitPopupKeepHereTap(page: String) {
        track("$page:are you sure you want to exit:no keep me here:cta tap") {
            exitNo(page)
        }
    }

    /**
     * The link comes from exitYes with the same page text.
     */
    fun trackExitPopupYesLeaveTap(page: String) {
        track("$page:are you sure you want to exit:yes leave form:cta tap") {
            exitYes(page)
        }
    }

    /**
     * The link comes from back, which gives "trip requirements:contact tracing:back arrow:tap".
     */
    fun trackDorveVexBackTap() {
        tracker.doTrackAction("trip requirements:contact tracing:back arrow:tap", mutableMapOf<String, String>().apply {
            back("contact tracing")
        })
    }

    fun trackDorveVexExitTap() {
        tracker.doTrackAction("trip requirements:contact tracing:exit out:tap", mutableMapOf<String, String>().apply {
            additional("contact tracing:exit out:tap")
        })
    }

    fun trackDorveVexSubmitTap() {
        tracker.doTrackAction("trip requirements:contact tracing:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("contact tracing")
        })
    }

    /**
     * submit puts ":submit:cta tap" after "contact tracing:apply to all", which matches the action
     * name.
     */
    fun trackDorveVexApplyAllTap() {
        tracker.doTrackAction("trip requirements:contact tracing:apply to all:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("contact tracing:apply to all")
        })
    }

    fun trackDorveVexEditTap() {
        tracker.doTrackAction("trip requirements:contact tracing:edit:link tap", mutableMapOf<String, String>().apply {
            additional("contact tracing:edit:link tap")
        })
    }

    fun trackDorveVexAddTap() {
        tracker.doTrackAction("trip requirements:contact tracing:add:link tap", mutableMapOf<String, String>().apply {
            additional("contact tracing:add:link tap")
        })
    }

    fun trackDorveVexRequirementsTap() {
        tracker.doTrackAction("trip requirements:contact tracing:contact tracing requirements:link tap", mutableMapOf<String, String>().apply {
            additional("contact tracing:contact tracing requirements:link tap")
        })
    }

    fun trackReturnDateBackTap() {
        tracker.doTrackAction("trip requirements:return or onward date:back arrow:tap", mutableMapOf<String, String>().apply {
            back("return or onward date")
        })
    }

    fun trackReturnDateExitTap() {
        tracker.doTrackAction("trip requirements:return or onward date:exit out:tap", mutableMapOf<String, String>().apply {
            additional("return or onward date:exit out:tap")
        })
    }

    /**
     * The four return-date submit methods differ only in the known/unknown and all/one segments.
     * All of them go through submit.
     */
    fun trackReturnDateUnknownApplyAllTap() {
        tracker.doTrackAction("trip requirements:return or onward date:unknown date:apply to all:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("return or onward date:unknown date:apply to all")
        })
    }

    fun trackReturnDateUnknownApplyOneTap() {
        tracker.doTrackAction("trip requirements:return or onward date:unknown date:apply to one:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("return or onward date:unknown date:apply to one")
        })
    }

    fun trackReturnDateApplyAllKnownTap() {
        tracker.doTrackAction("trip requirements:return or onward date:known date:apply to all:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("return or onward date:known date:apply to all")
        })
    }

    fun trackReturnDateApplyOneKnownTap() {
        tracker.doTrackAction("trip requirements:return or onward date:known date:apply to one:submit:cta tap", mutableMapOf<String, String>().apply {
            submit("return or onward date:known date:apply to one")
        })
    }

    fun trackGovFormScreen() {
        tracker.doTrack("Trip Requirements: Government Form",
                mutableMapOf<String, String>())
    }

    /**
     * This event ends in ":link click" rather than ":link tap".
     */
    fun trackGovFormRetryTap() {
        tracker.doTrackAction("trip requirements:government form:upload failed:try again:link click", mutableMapOf<String, String>().apply {
            additional("government form:upload failed:try again:link click")
        })
    }

    /**
     * Sends only the govformfailure flag. No link-name entry is written, unlike the tap events.
     */
    fun trackGovFormUploadFailed() {
        tracker.doTrackAction("trip requirements:government form:upload failed", mutableMapOf<String, String>().apply {
            put("triprequirements.govformfailure", "1")
        })
    }

    fun trackGovFormExitTap() {
        tracker.doTrackAction("trip requirements:government form:exit out:tap", mutableMapOf<String, String>().apply {
            additional("government form:exit out:tap")
        })
    }

    fun trackGovFormUploadTap() {
        tracker.doTrackAction("trip requirements:government form:upload:cta tap", mutableMapOf<String, String>().apply {
            action("government form:upload")
        })
    }

    /**
     * emailAdded picks one tag, which serves as both the action suffix and the link. True gives
     * "trip requirements:government form:email added:submit file:cta click".
     */
    fun trackGovFormSubmitFile(emailAdded: Boolean) {
        val tag = if(emailAdded) "government form:email added:submit file:cta click"
                    else "government form:submit file:cta click"
        tracker.doTrackAction("trip requirements:$tag", mutableMapOf<String, String>().apply {
            additional(tag)
        })
    }

    fun trackGovFormExternalLinkTap() {
        tracker.doTrackAction("trip requirements:government form:continue to external website:link tap", mutableMapOf<String, String>().apply {
            additional("government form:continue to external website:link tap")
        })
    }

    /**
     * Passes the full "back arrow:tap" text to additional. The resulting link is the same one
     * back("government form") would produce.
     */
    fun trackGovFormBackTap() {
        tracker.doTrackAction("trip requirements:government form:back arrow:tap", mutableMapOf<String, String>().apply {
            additional("government form:back arrow:tap")
        })
    }

    /**
     * The edit and add links use the plural "government forms" segment, while the single-form
     * events use "government form".
     */
    fun trackGovFormsEditTap() {
        tracker.doTrackAction("trip requirements:government forms:edit:link tap", mutableMapOf<String, String>().apply {
            additional("government forms:edit:link tap")
        })
    }

    fun trackGovFormsAddTap() {
        tracker.doTrackAction("trip requirements:government forms:add:link tap", mutableMapOf<String, String>().apply {
            additional("government forms:add:link tap")
        })
    }

    fun trackGovFormConfirmTap() {
        tracker.doTrackAction("trip requirements:government form:confirm:cta tap", mutableMapOf<String, String>().apply {
            additional("government form:confirm:cta tap")
        })
    }

    fun trackAddContactTap() {
        tracker.doTrackAction("trip requirements:add emergency contact:add contact:cta tap", mutableMapOf<String, String>().apply {
            additional("add emergency contact:add contact:cta tap")
        })
    }

    /**
     * The action and link both carry "use for all passengers" before "add contact".
     */
    fun trackUseForAllPassengersTap() {
        tracker.doTrackAction("trip requirements:add emergency contact:use for all passengers:add contact:cta tap", mutableMapOf<String, String>().apply {
            additional("add emergency contact:use for all passengers:add contact:cta tap")
        })
    }

    fun trackDoneTap() {
        tracker.doTrackAction("trip requirements:done:cta tap", mutableMapOf<String, String>().apply {
            additional("done:cta tap")
        })
    }

    /**
     * Collapse and expand differ only in their first word.
     */
    fun trackCollapsePassengerTap() {
        tracker.doTrackAction("trip requirements:collapse passenger:arrow tap", mutableMapOf<String, String>().apply {
            additional("collapse passenger:arrow tap")
        })
    }

    fun trackExpandPassengerTap() {
        tracker.doTrackAction("trip requirements:expand passenger:arrow tap", mutableMapOf<String, String>().apply {
            additional("expand passenger:arrow tap")
        })
    }

    /**
     * Sends a page view with an empty map, like the other screen methods.
     */
    fun trackTermsScreen() {
        tracker.doTrack("Trip Requirements:Terms and Conditions",
                mutableMapOf<String, String>())
    }

    fun trackTermsOkTap() {
        tracker.doTrackAction("trip requirements:terms and conditions:ok:cta tap", mutableMapOf<String, String>().apply {
            additional("terms and conditions:ok:cta tap")
        })
    }

    fun trackViewTermsLinkTap() {
        tracker.doTrackAction("trip requirements:view terms and conditions:link tap", mutableMapOf<String, String>().apply {
            additional("view terms and conditions:link tap")
        })
    }

    fun trackTermsPrivacyTap() {
        tracker.doTrackAction("trip requirements:terms and conditions:delta privacy policy:link tap", mutableMapOf<String, String>().apply {
            additional("terms and conditions:delta privacy policy:link tap")
        })
    }

    /**
     * Page view for the OFAC form. The taps that follow use the "ofac:" segment.
     */
    fun trackOfacScreen() {
        tracker.doTrack("Trip Requirements: OFAC", mutableMapOf<String, String>())
    }

    fun trackOfacCancelTap() {
        tracker.doTrackAction("trip requirements:ofac:cancel:cta tap", mutableMapOf<String, String>().apply {
            additional("ofac:cancel:cta tap")
        })
    }

    fun trackOfacSubmitTap() {
        tracker.doTrackAction("trip requirements:ofac:submit:cta tap", mutableMapOf<String, String>().apply {
            additional("ofac:submit:cta tap")
        })
    }

    fun trackOfacExitTap() {
        tracker.doTrackAction("trip requirements:ofac:exit out:tap", mutableMapOf<String, String>().apply {
            additional("ofac:exit out:tap")
        })
    }

    fun trackOfacDisclaimerTap() {
        tracker.doTrackAction("trip requirements:ofac:read full disclaimer:link tap", mutableMapOf<String, String>().apply {
            additional("ofac:read full disclaimer:link tap")
        })
    }

    fun trackOfacBackTap() {
        tracker.doTrackAction("trip requirements:ofac:back arrow:tap", mutableMapOf<String, String>().apply {
            additional("ofac:back arrow:tap")
        })
    }

    /**
     * Adds checkin.now = "1" next to the link, and continue-partial sets the same flag.
     */
    fun trackContinueCheckInAllTap() {
        tracker.doTrackAction("trip requirements:continue to check in:all:cta click", mutableMapOf<String, String>().apply {
            additional("continue to check in:all:cta click")
            put("checkin.now", "1")
        })
    }

    fun trackContinueCheckInPartialTap() {
        tracker.doTrackAction("trip requirements:continue to check in:partial:cta click", mutableMapOf<String, String>().apply {
            additional("continue to check in:partial:cta click")
            put("checkin.now", "1")
        })
    }

    /**
     * Writes the link first and then the differentflight flag, so the map holds both keys when it
     * is sent.
     */
    fun trackSelectFlightDropdownTap() {
        val map = mutableMapOf<String, String>()
        with(map) {
            additional("select a flight:dropdown:tap")
            put("triprequirements.differentflight","1")
        }
        tracker.doTrackAction("trip requirements:select a flight:dropdown:tap", map)
    }

    fun trackGovFormOkTap() {
        tracker.doTrackAction("trip requirements:government form:what should I upload:ok:cta tap", mutableMapOf<String, String>().apply {
            additional("government form:what should I upload:ok:cta tap")
        })
    }

    fun trackGovFormLinkTap() {
        tracker.doTrackAction("trip requirements:government form:what should I upload:link tap", mutableMapOf<String, String>().apply {
            additional("government form:what should I upload:link tap")
        })
    }

    /**
     * Declares an empty companion object, which gives a TripRequirementsTracker.Companion that
     * extension functions can target.
     */
    companion object

}
