package com.cynorix.mobile.android.basemodule.network.models

import com.cynorix.mobile.android.basemodule.commons.models.UserCodeRequest

/**
 * POSTs the user code of the device sign-in to the flow endpoint that the previous step's
 * response linked to.
 */
class SubmitUserCodeRequest(
    override val endpoint: String,
    private val userCodeRequest: UserCodeRequest
) : DeviceAuthentication() {
    override val body: Any
        get() = userCodeRequest
}
