/*
 * Holds a callback that takes a Document and ignores it entirely.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.triprequirement.model.Document

internal val TripRequirementsHubViewLambda2_7: (Document) -> Unit = {}
