package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep

/** Body of the retrieve-eligible-FOP v2 call; the call sends no fields of its own. */
@Keep
class RetrieveEligibleFormOfPaymentRequestV2
