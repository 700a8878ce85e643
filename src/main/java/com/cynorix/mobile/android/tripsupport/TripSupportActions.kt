/*
 * Decides which trip support actions to offer from an IROP type code and two traveller flags.
 * getActionMap gathers a primary, a secondary and an alternative action, and the last two may be
 * null. getAdditionalActions and getDefaultActions build ordered lists instead. Codes are compared
 * case-insensitively with the nullable String.equals extension, so a null or unrecognised code
 * simply matches nothing and takes the else branches. A restricted traveller is one who is an
 * unaccompanied minor or is not rebook eligible, and this flag appears throughout.
 */
package com.cynorix.mobile.android.tripsupport

import com.cynorix.mobile.android.tripsupport.TripSupportActionType.*

object TripSupportActions {

    @JvmStatic
    fun getDefaultActions(isUnaccompaniedMinor: Boolean, isRebookEligible: Boolean): List<TripSupportActionType> =
        buildList<TripSupportActionType> {
            // MESSAGE_US is added here only when the traveller may rebook. getPrimaryAction does
            // the reverse and falls back to it for restricted travellers.
            if (!isUnaccompaniedMinor && isRebookEligible) {
                add(MESSAGE_US)
            }
            add(AIRPORT_MAPS)
        }

    // The keys are literal labels. The secondary and alternative values can be null, so the map's
    // value type is nullable.
    @JvmStatic
    fun getActionMap(
        iropType: String?,
        isUnaccompaniedMinor: Boolean,
        isRebookEligible: Boolean,
        isCheckInEligible: Boolean
    ) = mapOf(
        "Primary Action" to getPrimaryAction(
            iropType,
            isUnaccompaniedMinor,
            isRebookEligible,
            isCheckInEligible,
        ),
        "Secondary Action" to getSecondaryAction(
            iropType,
            isUnaccompaniedMinor,
            isRebookEligible,
        ),
        "Alternative Action" to getAlternativeAction(
            iropType,
            isUnaccompaniedMinor,
            isRebookEligible,
        )
    )

    @JvmStatic
    fun getCheckInAction(isCheckInEligible: Boolean): TripSupportActionType =
        if (!isCheckInEligible) CHECK_IN_COUNT_DOWN else VIEW_BOARDING_PASS

    @JvmStatic
    fun getAdditionalActions(
        iropType: String?,
        isUnaccompaniedMinor: Boolean,
        isRebookEligible: Boolean,
        isTrackBagsEligible: Boolean,
    ): List<TripSupportActionType> {

        val additionalIropActions: List<TripSupportActionType> = when {
            iropType.equals("DLYD", ignoreCase = true) ->
                listOf(VIEW_SERVICE_REQUESTS)

            // These three codes give the same empty result as the else branch.
            iropType.equals("CXLD", ignoreCase = true) or
            iropType.equals("DLYD_PROTECT", ignoreCase = true) or
            iropType.equals("CXLD_PROTECT", ignoreCase = true) -> emptyList()

            iropType.equals("DLYD_CLEANED", ignoreCase = true) or
            iropType.equals("CXLD_CLEANED", ignoreCase = true) ->
                listOf(VIEW_OR_CHANGE_SEATS, VIEW_SERVICE_REQUESTS)

            else -> emptyList()
        }

        // The order is fixed: bag tracking, then the IROP extras, then CANCEL_TRIP. For example,
        // DLYD_CLEANED with bags and rebooking allowed gives TRACK_BAGS, VIEW_OR_CHANGE_SEATS,
        // VIEW_SERVICE_REQUESTS, CANCEL_TRIP.
        return buildList<TripSupportActionType> {
            if (isTrackBagsEligible) {
                add(TRACK_BAGS)
            }
            addAll(additionalIropActions)
            if (!isUnaccompaniedMinor && isRebookEligible) {
                add(CANCEL_TRIP)
            }
        }
    }

    // Branch order matters: the restricted check must come first, or a restricted CXLD traveller
    // would get FIND_ALTERNATIVE_FLIGHTS. Also, or and and are eager infix functions, so every
    // equals call runs.
    @JvmStatic
    fun getPrimaryAction(
        iropType: String?,
        isUnaccompaniedMinor: Boolean,
        isRebookEligible: Boolean,
        isCheckInEligible: Boolean
    ): TripSupportActionType = when {
        (isUnaccompaniedMinor or !isRebookEligible) and
        (iropType.equals("CXLD", ignoreCase = true) or
        iropType.equals("DLYD_PROTECT", ignoreCase = true) or
        iropType.equals("CXLD_PROTECT", ignoreCase = true)) -> {
            MESSAGE_US
        }

        iropType.equals("DLYD", ignoreCase = true) or
        iropType.equals("DLYD_CLEANED", ignoreCase = true) or
        iropType.equals("CXLD_CLEANED", ignoreCase = true) -> {
            getCheckInAction(isCheckInEligible)
        }

        // This branch is reached only by travellers who may rebook, because restricted CXLD was
        // caught above.
        iropType.equals("CXLD", ignoreCase = true) -> {
            FIND_ALTERNATIVE_FLIGHTS
        }

        iropType.equals("DLYD_PROTECT", ignoreCase = true) or
        iropType.equals("CXLD_PROTECT", ignoreCase = true) ->  {
            ACCEPT_NEW_FLIGHT
        }

        else -> {
            // Null and unrecognised codes land here and get the check-in action.
            getCheckInAction(isCheckInEligible)
        }
    }

    @JvmStatic
    fun getSecondaryAction(
        iropType: String?,
        isUnaccompaniedMinor: Boolean,
        isRebookEligible: Boolean,
    ) = when {
        // A restricted traveller gets MESSAGE_US unless it is already the primary action, in which
        // case no secondary action is given.
        isUnaccompaniedMinor or !isRebookEligible -> {
            if (!(iropType.equals("CXLD", ignoreCase = true) or
                        iropType.equals("DLYD_PROTECT", ignoreCase = true) or
                        iropType.equals("CXLD_PROTECT", ignoreCase = true))
            ) {
                MESSAGE_US
            } else {
                null
            }
        }

        iropType.equals("DLYD", ignoreCase = true) or
        // CXLD_PROTECT pairs FIND_ALTERNATIVE_FLIGHTS with a primary of ACCEPT_NEW_FLIGHT.
        // DLYD_PROTECT, below, gets KEEP_ORIGINAL_FLIGHT instead.
        iropType.equals("CXLD_PROTECT", ignoreCase = true) or
        iropType.equals("DLYD_CLEANED", ignoreCase = true) or
        iropType.equals("CXLD_CLEANED", ignoreCase = true) -> {
            FIND_ALTERNATIVE_FLIGHTS
        }

        // Apart from DLYD_PROTECT, only null and unknown codes reach this branch. CXLD falls to
        // the null else, since its primary is already FIND_ALTERNATIVE_FLIGHTS.
        !iropType.equals("CXLD", ignoreCase = true) -> {
            if (iropType.equals("DLYD_PROTECT", ignoreCase = true)) {
                KEEP_ORIGINAL_FLIGHT
            } else {
                FIND_ALTERNATIVE_FLIGHTS
            }
        }

        else -> {
            null
        }
    }

    // Only an unrestricted DLYD_PROTECT gets an alternative, which completes the set
    // ACCEPT_NEW_FLIGHT, KEEP_ORIGINAL_FLIGHT, FIND_ALTERNATIVE_FLIGHTS. Every other case returns
    // null.
    @JvmStatic
    fun getAlternativeAction(
        iropType: String?,
        isUnaccompaniedMinor: Boolean,
        isRebookEligible: Boolean,
    ) = if (iropType.equals("DLYD_PROTECT", ignoreCase = true) and
            !isUnaccompaniedMinor and
            isRebookEligible
    ) {
       FIND_ALTERNATIVE_FLIGHTS
    } else {
        null
    }

}
