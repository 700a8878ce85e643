package com.cynorix.mobile.android.ssrs.viewmodel

import com.cynorix.mobile.services.bean.ssrs.SSRResponse

/**
 * What one available-services lookup of SSRViewModel ends in: the response with the flights, or
 * the response that carries the error code and message.
 */
sealed class SSRState

data class SSRSuccess(val ssrResponse: SSRResponse) : SSRState()

data class SSRError(val ssrResponse: SSRResponse) : SSRState()
