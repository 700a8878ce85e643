package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator

/**
 * The texts and rules of a find-trip form (My Trips, the find-trip screen, adding a trip to the
 * account): its title and description, the search box hint, the submit label, the ways to search
 * that it offers and the validator of the name fields.
 */
class FindTripFormParams(
    val pageTitle: String,
    val descriptionText: String,
    val searchBoxPlaceholder: String,
    val submitButtonLabel: String,
    val searchOptions: Array<FindByOptions>,
    val nameFieldValidator: NameValidator,
)
