package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker

/** The OFAC form's tracker, built on first use. */
internal fun requirementFrom(tracker: Lazy<TripRequirementsTracker>): TripRequirementsTracker = tracker.value

/** The page name the OFAC form's exit pop-up is tracked under. */
internal fun getDefaultText(): String = "ofac form"
