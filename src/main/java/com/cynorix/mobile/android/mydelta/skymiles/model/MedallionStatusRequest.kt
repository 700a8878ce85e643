package com.cynorix.mobile.android.mydelta.skymiles.model

import androidx.annotation.Keep

/** Body of the medallion status call; the member is known from the session. */
@Keep
class MedallionStatusRequest
