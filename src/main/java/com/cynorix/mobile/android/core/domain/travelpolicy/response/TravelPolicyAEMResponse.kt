package com.cynorix.mobile.android.core.domain.travelpolicy.response

import androidx.annotation.Keep

/**
 * The static travel policy document (`TravelPolicy.json`). No caller reads its content yet.
 */
@Keep
class TravelPolicyAEMResponse
