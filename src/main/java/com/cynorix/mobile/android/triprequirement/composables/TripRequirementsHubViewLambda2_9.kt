/*
 * Holds a callback that takes a PhoneInfo, a Document and a Boolean, ignores all three and returns
 * Unit.
 */
package com.cynorix.mobile.android.triprequirement.composables

import com.cynorix.mobile.android.core.domain.triprequirements.response.PhoneInfo
import com.cynorix.mobile.android.triprequirement.model.Document

internal val TripRequirementsHubViewLambda2_9 = { _: PhoneInfo, _: Document, _: Boolean -> }
