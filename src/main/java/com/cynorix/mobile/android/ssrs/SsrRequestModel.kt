/*
 * Pairs a method code and service-request data with the callback that receives its response.
 */
package com.cynorix.mobile.android.ssrs

import com.cynorix.mobile.services.bean.ssrs.SSRDTO
import com.cynorix.mobile.services.core.SSRResponseCallback

class SsrRequestModel(val method: Int, val ssrDto: SSRDTO, val listener: SSRResponseCallback)
