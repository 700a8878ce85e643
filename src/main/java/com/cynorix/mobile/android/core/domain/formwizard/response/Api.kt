/*
 * Describes an API call from a wizard response, with its endpoint and loader message.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.cynorix.mobile.dorlefen.utility.HttpMethod
import com.google.gson.annotations.Expose

@Keep
data class Api(
    @Expose val facadeIdentifier: String,
    @Expose val domainIdentifier: String?,
    @Expose val endpoint: String,
    @Expose val type: Method,
    @Expose val loaderMessage: String
) {

    fun getHttpMethod(): HttpMethod {
        // There is no else branch, so each new Method value must be mapped here.
        return when (type) {
            Method.GET -> HttpMethod.GET
            Method.POST -> HttpMethod.POST
        }
    }
}
