/*
 * Builds the GET request that fetches one module's localised error-message file. The endpoint is
 * fixed at construction from the module's name and the device language, and it falls back to the
 * first accepted locale when the language is not supported.
 */
package com.cynorix.mobile.android.core.domain.customerror

import androidx.compose.ui.text.intl.Locale
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.HttpMethod

class CustomErrorAirlineRequest(private val moduleName: CustomErrorModule) : AirlineRequest {

    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_error_mapping")

    override val method: HttpMethod
        get() = HttpMethod.GET

    /**
     * The endpoint is computed once, when the object is created, so a language change only affects
     * requests built afterwards.
     */
    override val endpoint: String = getErrorEndpoint()

    private fun getErrorEndpoint(): String {
        // For example, language "es" puts "es" in the path, while "fr" matches nothing and falls
        // back to "en".
        val defaultLocale = ACCEPTED_LOCALES.find {
            it == Locale.current.language
        } ?: ACCEPTED_LOCALES[0]
        return "$FLYDELTA_ERROR_MAPPER_URL/${moduleName.moduleName}/$defaultLocale/${ERROR_MSG_BASE_URL_SUFFIX}"
    }

    companion object {
        private val ACCEPTED_LOCALES = listOf("en","es")
        private const val ERROR_MSG_BASE_URL_SUFFIX = "errormessages.errormessage.json"
        private const val FLYDELTA_ERROR_MAPPER_URL = "flydelta-error-mapping"
    }
}
