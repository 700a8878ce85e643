package com.cynorix.mobile.android.core.domain.nextgenskymiles.request

import androidx.annotation.Keep

/** Body of the loyalty dashboard call; the member is known from the session. */
@Keep
class LoyaltyDashboardRequest
