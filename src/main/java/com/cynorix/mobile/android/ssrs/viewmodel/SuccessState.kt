package com.cynorix.mobile.android.ssrs.viewmodel

import com.cynorix.mobile.services.bean.ssrs.ManageSSRResponse

/**
 * The manage-SSR call answered: the response mapped to the bean the screen reads.
 */
data class SuccessState(val manageSSRResponse: ManageSSRResponse) : ManageSSRState()
