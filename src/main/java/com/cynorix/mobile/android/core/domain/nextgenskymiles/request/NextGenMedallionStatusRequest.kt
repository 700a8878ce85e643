package com.cynorix.mobile.android.core.domain.nextgenskymiles.request

import androidx.annotation.Keep

/** Body of the medallion status call; the member is known from the session. */
@Keep
class NextGenMedallionStatusRequest
