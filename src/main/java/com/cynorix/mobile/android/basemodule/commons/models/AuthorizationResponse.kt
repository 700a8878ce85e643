package com.cynorix.mobile.android.basemodule.commons.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One step of the server-driven authorization flow: the flow's [status] (USERNAME_PASSWORD_REQUIRED,
 * IS_USER_REMEMBERED, SHOULD_REMEMBER_USER, REMEMBERED_DEVICE_DETAILS,
 * OAUTH_DEVICE_USER_CODE_REQUIRED, COMPLETED, ...), the [links] the client posts the next step to,
 * the remembered device's [encryptedToken], and once COMPLETED the [authorizeResponse] code.
 */
data class AuthorizationResponse(
    @Expose val id: String? = null,
    @Expose val status: String? = null,
    @Expose @SerializedName(value = "_links", alternate = ["links"]) val links: Links = Links(),
    @Expose val encryptedToken: String? = null,
    @Expose val authorizeResponse: AuthorizeResponse? = null,
) {
    data class Links(
        @Expose val checkUsernamePassword: Link = Link(),
        @Expose val submitDeviceInformation: Link = Link(),
        @Expose val rememberDevice: Link = Link(),
        @Expose val submitContinue: Link = Link(),
        @Expose val submitUserCode: Link = Link(),
    )

    data class Link(@Expose val href: String? = null)

    data class AuthorizeResponse(@Expose val code: String? = null, @Expose val state: String? = null)
}
